/*
 * Subscribes an AnchorFanclubViewModel to MPAnchorFanClubInfoEvent on the RxBus and passes each
 * event to onPMpAnchorFanClubInfoRsp. The atomic invoke flag limits subscribing to the first
 * bindEvent call. Events arriving while the flag is false are ignored.
 */
package com.yy.mobile.fansclub.vm

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.RxBus
import com.yy.mobile.fansclub.event.MPAnchorFanClubInfoEvent

open class `AnchorFanclubViewModel$$EventBinder` : EventProxy<AnchorFanclubViewModel>() {

    override fun bindEvent(target: AnchorFanclubViewModel) {
        if (!invoke.compareAndSet(false, true)) {
            return
        }
        this.target = target
        mSniperDisposableList.add(RxBus.getDefault().register(MPAnchorFanClubInfoEvent::class.java, true).subscribe(mProjectConsumer))
    }

    override fun projectEventConsume(any: Any?) {
        if (invoke.get()) {
            if (any is MPAnchorFanClubInfoEvent) {
                target.onPMpAnchorFanClubInfoRsp(any)
            }
        }
    }
}
