/*
 * Routes FansClubUserOpenEvent, FansClubUserOptMedalEvent and FansClubUserMedalsEvent from the bus
 * into three separate LiveData fields, one for each type. The binder is attached when the view
 * model is constructed and detached in onCleared. Each handler only stores the latest event, so
 * observers of one field are unaffected by the other two event types.
 */
package com.yy.mobile.fansclub.vm

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.fansclub.event.FansClubUserMedalsEvent
import com.yy.mobile.fansclub.event.FansClubUserOpenEvent
import com.yy.mobile.fansclub.event.FansClubUserOptMedalEvent
import com.yy.mobile.util.log.MLog

class FansClubViewModel : ViewModel(), EventCompat {

    /**
     * Lazily created in onEventBind and kept for unbinding in onCleared.
     */
    private var mFansClubViewModelSniperEventBinder: EventBinder? = null
    var mUserOpenLiveData = MutableLiveData<FansClubUserOpenEvent>()
    var mOptMedalLiveData = MutableLiveData<FansClubUserOptMedalEvent>()
    var mUserMedalsLiveData = MutableLiveData<FansClubUserMedalsEvent>()

    init {
        onEventBind()
    }

    @BusEvent
    fun onFansClubUserOpenEvent(event: FansClubUserOpenEvent) {
        // Each setter replaces the stored value on the main thread, and earlier events that were
        // not yet observed are lost.
        mUserOpenLiveData.value = event
    }

    @BusEvent
    fun onFansClubUserOptMedalEvent(event: FansClubUserOptMedalEvent) {
        mOptMedalLiveData.value = event
    }

    @BusEvent
    fun onFansClubUserMedalsEvent(event: FansClubUserMedalsEvent) {
        mUserMedalsLiveData.value = event
    }


    override fun onCleared() {
        MLog.info(TAG, "FansClubViewModel onCleared")
        super.onCleared()
        // Detaching here stops the bus from delivering into LiveData that nothing observes any
        // longer.
        onEventUnBind()
    }

    override fun onEventBind() {
        if (mFansClubViewModelSniperEventBinder == null) {
            mFansClubViewModelSniperEventBinder = `FansClubViewModel$$EventBinder`()
        }
        mFansClubViewModelSniperEventBinder!!.bindEvent(this)
    }

    override fun onEventUnBind() {
        mFansClubViewModelSniperEventBinder?.unBindEvent()
    }


    companion object {
        const val TAG = "FansClubViewModel"
    }
}
