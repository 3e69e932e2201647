/*
 * Makes fan club admin info and name-change results available to the UI through two LiveData
 * fields fed by bus events. The binder is attached when the view model is built and detached in
 * onCleared, so events are received only during the view model's life. Admin responses become a
 * ChangeClubNameBean only when result is 0, and name-change events pass through unchanged.
 */
package com.yy.mobile.fansclub.vm

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.fansclub.bean.ChangeClubNameBean
import com.yy.mobile.fansclub.event.FansClubAdminRspEvent
import com.yy.mobile.fansclub.event.FansClubChangeNameEvent
import com.yy.mobile.util.log.MLog

class AnchorChangeNameViewModel : ViewModel(), EventCompat {

    /**
     * Created lazily on the first onEventBind and reused afterwards.
     */
    private var mAnchorChangeNameViewModelSniperEventBinder: EventBinder? = null
    var mAnchorAdminLiveData = MutableLiveData<ChangeClubNameBean>()
    var mAnchorChangeNameLiveData = MutableLiveData<FansClubChangeNameEvent>()


    init {
        onEventBind()
    }

    @BusEvent
    fun onFansClubAdminRspEvent(event: FansClubAdminRspEvent) {
        // On a nonzero result the event is only logged and the LiveData keeps its previous value.
        if (event.result == 0) {
            var bean: ChangeClubNameBean = ChangeClubNameBean()
            bean.clubName = event.name
            bean.status = event.status
            bean.btntext = event.btnTxt
            bean.notes = event.tips.toTypedArray()
            // LiveData's value setter must run on the main thread, so these events have to be
            // delivered there.
            mAnchorAdminLiveData.value = bean
        } else {
            MLog.info("AnchorChangeNameViewModel", "event.result != 0")
        }
    }




    @BusEvent
    fun onFansClubChangeNameEvent(event: FansClubChangeNameEvent) {
        mAnchorChangeNameLiveData.value = event
    }



    override fun onCleared() {
        super.onCleared()
        // Unbinding here stops bus events from reaching a view model that has been cleared.
        onEventUnBind()
    }

    override fun onEventBind() {
        if (mAnchorChangeNameViewModelSniperEventBinder == null) {
            mAnchorChangeNameViewModelSniperEventBinder = `AnchorChangeNameViewModel$$EventBinder`()
        }
        // Calling this again is harmless because the binder ignores every bind after the first.
        mAnchorChangeNameViewModelSniperEventBinder!!.bindEvent(this)
    }

    override fun onEventUnBind() {
        mAnchorChangeNameViewModelSniperEventBinder?.unBindEvent()
    }
}
