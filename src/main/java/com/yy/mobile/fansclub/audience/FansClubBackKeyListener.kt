/*
 * Closes the fans club dialog's inner panels one back press at a time, the fans manager layout
 * first and then the web container. Only when neither is showing does the dialog's own back
 * handling run.
 */
package com.yy.mobile.fansclub.audience

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import com.yy.mobile.R
import com.yy.mobile.fansclub.common.FansClubDialogWebView

/**
 * 点击了返回，返回按钮事件
 */
class FansClubBackKeyListener(private val dialog: AudienceFansClubDialog) : DialogInterface.OnKeyListener {
    override fun onKey(dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A manager layout that is still VISIBLE but already flagged closed falls through to
            // the web container check.
            if (dialog.mLayoutFansManager != null && dialog.mLayoutFansManager!!.visibility == View.VISIBLE && !dialog.closeLayoutFansManager) {
                dialog.hideMadelManagerView(dialog.mLayoutFansManager as View) {
                    dialog.closeLayoutFansManager = true
                    dialog.mLayoutFansManager?.clearData()
                }
                return true
            }

            // This line throws if the dialog has no view at this point.
            val webContainer: FansClubDialogWebView =
                dialog.view!!.findViewById(R.id.fansclub_web_container)
            // Hides the web container and consumes the key, so the dialog itself stays open.
            if (webContainer.visibility == View.VISIBLE && !dialog.isClosedWebContainer) {
                dialog.hideMadelManagerView(webContainer) {
                    dialog.isClosedWebContainer = true
                }
                return true
            }
            // Nothing is open inside the dialog, so its default back handling runs.
            return false
        }
        // Other keys are never consumed here.
        return false
    }
}
