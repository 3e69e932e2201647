/*
 * Connects an AnchorFansClubDialog to the bus: bindEvent subscribes once to
 * FansClubAnchorHideChangeNamePageEvent, and each such event that arrives while bound goes to the
 * dialog's onChangeNamePageEvent.
 */
package com.yy.mobile.fansclub.anchor

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.RxBus
import com.yy.mobile.fansclub.event.FansClubAnchorHideChangeNamePageEvent

open class `AnchorFansClubDialog$$EventBinder` : EventProxy<AnchorFansClubDialog>() {

    override fun bindEvent(target: AnchorFansClubDialog) {
        // compareAndSet lets only the first bindEvent through; later calls return without adding a
        // second subscription.
        if (!invoke.compareAndSet(false, true)) {
            return
        }
        this.target = target
        mSniperDisposableList.add(RxBus.getDefault().register(FansClubAnchorHideChangeNamePageEvent::class.java, true).subscribe(mProjectConsumer))
    }

    override fun projectEventConsume(any: Any?) {
        if (invoke.get()) {
            if (any is FansClubAnchorHideChangeNamePageEvent) {
                target.onChangeNamePageEvent(any)
            }
        }
    }
}
