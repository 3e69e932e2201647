/*
 * Hides the fans manager layout, then flags it closed and clears its data. These are the same
 * steps the back key and the observers use.
 */
package com.yy.mobile.fansclub.audience

import android.view.View

class FansManagerCloseClickListener(
    private val dialog: AudienceFansClubDialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.hideMadelManagerView(dialog.mLayoutFansManager as View) {
            dialog.closeLayoutFansManager = true
            dialog.mLayoutFansManager?.clearData()
        }
    }

}
