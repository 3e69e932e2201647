/*
 * Subscribes an AnchorChangeNameViewModel to FansClubAdminRspEvent and FansClubChangeNameEvent on
 * the RxBus and forwards each event to the handler of the same type. Binding takes effect once per
 * binder because of the atomic invoke flag. Events reaching projectEventConsume are dropped while
 * that flag is false.
 */
package com.yy.mobile.fansclub.vm

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.RxBus
import com.yy.mobile.fansclub.event.FansClubAdminRspEvent
import com.yy.mobile.fansclub.event.FansClubChangeNameEvent

open class `AnchorChangeNameViewModel$$EventBinder` : EventProxy<AnchorChangeNameViewModel>() {

    override fun bindEvent(target: AnchorChangeNameViewModel) {
        // compareAndSet lets only the first call subscribe, so binding twice cannot double the
        // subscriptions or the deliveries.
        if (!invoke.compareAndSet(false, true)) {
            return
        }
        this.target = target
        mSniperDisposableList.add(RxBus.getDefault().register(FansClubAdminRspEvent::class.java, true).subscribe(mProjectConsumer))
        mSniperDisposableList.add(RxBus.getDefault().register(FansClubChangeNameEvent::class.java, true).subscribe(mProjectConsumer))


    }

    override fun projectEventConsume(any: Any?) {
        if (invoke.get()) {
            if (any is FansClubAdminRspEvent) {
                target.onFansClubAdminRspEvent(any)
            }
            if (any is FansClubChangeNameEvent) {
                target.onFansClubChangeNameEvent(any)
            }
        }
    }
}
