/*
 * Hides the web container, found by id in the dialog's view, and flags it closed. The back-key
 * handler then stops treating it as open.
 */
package com.yy.mobile.fansclub.audience

import android.view.View
import com.yy.mobile.R
import com.yy.mobile.fansclub.common.FansClubDialogWebView

class FansClubWebContainerCloseClickListener(
    private val dialog: AudienceFansClubDialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        // This line throws if the dialog has no view.
        val webContainer: FansClubDialogWebView =
            dialog.view!!.findViewById(R.id.fansclub_web_container)
        dialog.hideMadelManagerView(webContainer) {
            dialog.isClosedWebContainer = true
        }
    }

}
