package com.yy.mobile.fansclub.vm

import android.arch.lifecycle.ViewModel

import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.util.log.MLog

class FansClubViewModel : ViewModel(), EventCompat {

    /**
     * Bind and unbind are empty, so this view model receives no bus events.
     */
    init {
        onEventBind()
    }


    override fun onCleared() {
        // Logged before the parent cleanup so the message appears even if later steps fail.
        MLog.info(TAG, "FansClubViewModel onCleared")
        super.onCleared()
        onEventUnBind()
    }

    override fun onEventBind() {

    }

    override fun onEventUnBind() {

    }


    companion object {
        const val TAG = "FansClubViewModel"
    }
}
