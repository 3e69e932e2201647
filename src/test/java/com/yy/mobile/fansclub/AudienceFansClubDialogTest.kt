/*
 * Drives the audience's fans-club dialog; each test calls open itself, so it can change state
 * first, such as the top mic, and can reopen the dialog after it has closed. click presses a view
 * under the dialog's view or another root, such as a confirm dialog's window, then idles. medals
 * keys the last recorded medals event by anchor uid, and opening the medal manager is expected to
 * post a fresh one. Results are checked through views, isAdded and the events recorded from the
 * bus.
 */
package com.yy.mobile.fansclub

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.yy.mobile.R
import com.yy.mobile.fansclub.audience.AudienceFansClubDialog
import com.yy.mobile.fansclub.event.FansClubTaskShareLiveEvent
import com.yy.mobile.fansclub.event.FansClubUserMedalsEvent
import com.yy.mobile.fansclub.event.FansClubUserOpenEvent
import com.yymobile.core.ICoreManagerBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AudienceFansClubDialogTest : FansClubTestBase() {
    private lateinit var dialog: AudienceFansClubDialog
    private val manager get() = dialog.view!!.findViewById<ViewGroup>(R.id.fansclub_medal_manager)

    private fun open() {
        dialog = AudienceFansClubDialog.newInstance()
        dialog.show(activity.supportFragmentManager, "audience")
        idle()
    }

    private fun click(id: Int, root: View = dialog.view!!) {
        root.findViewById<View>(id).performClick()
        idle()
    }

    private fun medals() = last<FansClubUserMedalsEvent>().medals.associate { it.anchorUid to it }

    @Test
    fun taskButtonPostsItsEventAndCloses() {
        open()
        click(R.id.fansclub_task_daily_share)
        assertEquals(FansClubTaskShareLiveEvent(true), last<FansClubTaskShareLiveEvent>())
        assertFalse(dialog.isAdded)
    }

    @Test
    fun confirmedRenewalRenewsTheTopMicsClub() {
        // Overrides the base setup's top mic 2001 before opening, so the renewal targets club
        // 2002.
        ICoreManagerBase.getChannelLinkCore().setCurrentTopMicId(2002)
        open()
        click(R.id.fansclub_renewal)
        // The confirm button belongs to a separate dialog, so it is looked up under that dialog's
        // decor view, not the fans-club view.
        click(R.id.fansclub_confirm_ok, ShadowDialog.getLatestDialog().window!!.decorView)
        // The third value echoes the request kind, as in UnionFansClubCoreTest, where renewals
        // carry 2 and a middle 0 marks an accepted request.
        assertEquals(FansClubUserOpenEvent(0, 0, 2), last<FansClubUserOpenEvent>())
        assertFalse(dialog.isAdded)
        // Reopening the dialog and the manager fetches the medals afresh, so an active 2002 shows
        // that the renewal reached the core.
        open()
        click(R.id.fansclub_my_medals)
        assertTrue(medals().getValue(2002).active)
    }

    @Test
    fun wearingAMedalClosesTheManager() {
        open()
        click(R.id.fansclub_my_medals)
        val list = manager.findViewById<ViewGroup>(R.id.fansclub_medal_list)
        assertEquals(3, list.childCount)
        // Presses the wear button inside the third row only, index 2; the later checks tie it to
        // anchor 2002.
        click(R.id.fansclub_medal_item_wear, list.getChildAt(2))
        assertEquals(View.GONE, manager.visibility)
        // The manager closes with its list emptied, so reopening it rebuilds the rows from a new
        // medals event.
        assertEquals(0, list.childCount)
        click(R.id.fansclub_my_medals)
        assertTrue(medals().getValue(2002).worn)
        // Wearing 2002 took the worn flag off 2001, as only one medal is worn at a time.
        assertFalse(medals().getValue(2001).worn)
    }

    @Test
    fun backClosesOnlyTheOpenLayer() {
        open()
        click(R.id.fansclub_my_medals)
        // Each Back closes only the topmost layer: first the medal manager, then the web
        // container; the dialog keeps showing both times.
        back(dialog.dialog)
        assertEquals(View.GONE, manager.visibility)
        assertTrue(dialog.dialog.isShowing)
        click(R.id.fansclub_rules)
        back(dialog.dialog)
        assertEquals(View.GONE, dialog.view!!.findViewById<View>(R.id.fansclub_web_container).visibility)
        assertTrue(dialog.dialog.isShowing)
    }

    @Test
    fun rulesShowInTheWebContainerUntilClosed() {
        open()
        click(R.id.fansclub_rules)
        val container = dialog.view!!.findViewById<ViewGroup>(R.id.fansclub_web_container)
        assertEquals(View.VISIBLE, container.visibility)
        // The WebView is the container's first child; Robolectric's shadow records the last URL
        // passed to it.
        assertEquals("https://fans.example.com/rules", shadowOf(container.getChildAt(0) as WebView).lastLoadedUrl)
        click(R.id.fansclub_web_close)
        assertEquals(View.GONE, container.visibility)
        assertTrue(dialog.isClosedWebContainer)
    }
}
