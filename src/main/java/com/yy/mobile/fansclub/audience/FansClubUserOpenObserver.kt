/*
 * Hides the fans manager layout when a user-open event reports result 0, status 0 and opt 2. It
 * then marks the layout closed and clears its data. Null events and any other values are ignored.
 */
package com.yy.mobile.fansclub.audience

import android.arch.lifecycle.Observer
import android.view.View
import com.yy.mobile.fansclub.event.FansClubUserOpenEvent

class FansClubUserOpenObserver(
    private val dialog: AudienceFansClubDialog
) : Observer<FansClubUserOpenEvent> {
    override fun onChanged(event: FansClubUserOpenEvent?) {
        if (event != null && event.result == 0 && event.status == 0) {
            when (event.opt) {
                2 -> {
                    // The `as View` cast throws if mLayoutFansManager is null, unlike the safe
                    // call inside the lambda.
                    dialog.hideMadelManagerView(dialog.mLayoutFansManager as View) {
                        dialog.closeLayoutFansManager = true
                        dialog.mLayoutFansManager?.clearData()
                    }
                }
            }
        }
    }

}
