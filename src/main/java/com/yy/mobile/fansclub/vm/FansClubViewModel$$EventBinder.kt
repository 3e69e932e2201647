/*
 * Connects a FansClubViewModel to the bus. bindEvent subscribes it once to the open, medal-option
 * and medals events, and projectEventConsume passes each event that arrives while bound to the
 * view model's handler for that type.
 */
package com.yy.mobile.fansclub.vm

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.RxBus
import com.yy.mobile.fansclub.event.FansClubUserMedalsEvent
import com.yy.mobile.fansclub.event.FansClubUserOpenEvent
import com.yy.mobile.fansclub.event.FansClubUserOptMedalEvent

open class `FansClubViewModel$$EventBinder` : EventProxy<FansClubViewModel>() {

    override fun bindEvent(target: FansClubViewModel) {
        // Only the first call binds; repeat calls return before they could add three more
        // subscriptions.
        if (!invoke.compareAndSet(false, true)) {
            return
        }
        this.target = target
        mSniperDisposableList.add(RxBus.getDefault().register(FansClubUserOpenEvent::class.java, true).subscribe(mProjectConsumer))
        mSniperDisposableList.add(RxBus.getDefault().register(FansClubUserOptMedalEvent::class.java, true).subscribe(mProjectConsumer))
        mSniperDisposableList.add(RxBus.getDefault().register(FansClubUserMedalsEvent::class.java, true).subscribe(mProjectConsumer))
    }

    override fun projectEventConsume(any: Any?) {
        if (invoke.get()) {
            // The checks are independent; the three event classes are unrelated, so an event
            // reaches exactly one handler.
            if (any is FansClubUserOpenEvent) {
                target.onFansClubUserOpenEvent(any)
            }
            if (any is FansClubUserOptMedalEvent) {
                target.onFansClubUserOptMedalEvent(any)
            }
            if (any is FansClubUserMedalsEvent) {
                target.onFansClubUserMedalsEvent(any)
            }
        }
    }
}
