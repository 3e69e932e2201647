/*
 * Passes each MPAnchorFanClubInfoEvent from the bus straight into a LiveData field for observers.
 * The binder is attached in init and detached in onCleared, so events arrive only while the view
 * model is alive.
 */
package com.yy.mobile.fansclub.vm

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.fansclub.event.MPAnchorFanClubInfoEvent

class AnchorFanclubViewModel : ViewModel(), EventCompat {

    /**
     * Built on the first bind and reused afterwards, so repeated binds share a single binder.
     */
    private var mAnchorFanclubViewModelSniperEventBinder: EventBinder? = null
    var mMPAnchorFanClubInfoEventLiveData = MutableLiveData<MPAnchorFanClubInfoEvent>()

    init {
        onEventBind()
    }

    @BusEvent
    fun onPMpAnchorFanClubInfoRsp(event: MPAnchorFanClubInfoEvent) {
        // Setting the value directly requires delivery on the main thread, and observers see only
        // the latest event.
        mMPAnchorFanClubInfoEventLiveData.value = event
    }



    override fun onCleared() {
        super.onCleared()
        onEventUnBind()
    }

    override fun onEventBind() {
        if (mAnchorFanclubViewModelSniperEventBinder == null) {
            mAnchorFanclubViewModelSniperEventBinder = `AnchorFanclubViewModel$$EventBinder`()
        }
        // The binder's one-time guard makes a repeated call a no-op.
        mAnchorFanclubViewModelSniperEventBinder!!.bindEvent(this)
    }

    override fun onEventUnBind() {
        mAnchorFanclubViewModelSniperEventBinder?.unBindEvent()
    }

    companion object {
        const val TAG = "AnchorFanclubViewModel"
    }
}
