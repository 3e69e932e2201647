/*
 * Hides the fans manager layout whenever a medal operation event arrives with result 0. It then
 * marks the layout closed and clears its data.
 */
package com.yy.mobile.fansclub.audience

import android.arch.lifecycle.Observer
import android.view.View
import com.yy.mobile.fansclub.event.FansClubUserOptMedalEvent

class FansClubUserOptMedalObserver(
    private val dialog: AudienceFansClubDialog
) : Observer<FansClubUserOptMedalEvent> {
    override fun onChanged(event: FansClubUserOptMedalEvent?) {
        if (event != null && event.result == 0) {
            // The cast throws if mLayoutFansManager is null.
            dialog.hideMadelManagerView(dialog.mLayoutFansManager as View) {
                dialog.closeLayoutFansManager = true
                dialog.mLayoutFansManager?.clearData()
            }
        }
    }

}
