/*
 * Asks the user to confirm a renewal in a second dialog. On confirm, it sends an open-fan-club
 * request for the current top mic id and dismisses the fans club dialog. Cancel does nothing.
 */
package com.yy.mobile.fansclub.audience

import android.support.v4.app.FragmentActivity
import android.view.View
import com.yy.mobile.fansclub.common.SecondConfirmationDialog
import com.yy.mobile.fansclub.common.SecondConfirmationType
import com.yy.mobile.fansclub.core.IUnionFansclubCore
import com.yymobile.core.ICoreManagerBase

class RenewalConfirmClickListener(
    private val dialog: AudienceFansClubDialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        val tipsDialog = SecondConfirmationDialog.newInstance(SecondConfirmationType.renewal)
        // The first lambda handles confirm; the second, empty one handles cancel.
        tipsDialog.setClicklistner({
            ICoreManagerBase.getCore(IUnionFansclubCore::class.java)
                .onOpenUpFanClubReq(
                    ICoreManagerBase.getChannelLinkCore().getCurrentTopMicId(),
                    1,
                    2
                )
            // The dialog closes right after the request is sent, without waiting for a reply.
            dialog.dismissAllowingStateLoss()
        }, {
        })
        // Throws ClassCastException if the dialog's context is not a FragmentActivity.
        tipsDialog.show(
            (dialog.getContext() as FragmentActivity).supportFragmentManager,
            "AudienceFansClubDialog"
        )
    }

}
