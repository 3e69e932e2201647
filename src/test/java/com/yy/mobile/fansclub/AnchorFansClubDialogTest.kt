/*
 * Drives the anchor's fans-club dialog under Robolectric, signed in as anchor 2001 and showing
 * club 2001, on top of the plug-in and sample data that FansClubTestBase loads. JUnit runs the
 * base class's @Before before open, so every test starts from a freshly shown, idled dialog.
 * pullUp and rename drive the member list and the rename form. The assertions read visible view
 * text, row counts and the events recorded from the bus.
 */
package com.yy.mobile.fansclub

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.yy.mobile.R
import com.yy.mobile.fansclub.anchor.AnchorFansClubDialog
import com.yy.mobile.fansclub.event.FansClubAdminRspEvent
import com.yy.mobile.fansclub.event.MPAnchorFanClubInfoEvent
import com.yymobile.core.fansclub.FansClubService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AnchorFansClubDialogTest : FansClubTestBase() {
    private lateinit var dialog: AnchorFansClubDialog
    /**
     * view!! throws once the fragment's view is gone, so these getters are only read after open
     * has shown the dialog.
     */
    private val root get() = dialog.view!!
    private val rows get() = root.findViewById<ViewGroup>(R.id.fansclub_member_list).childCount
    private val setting get() = root.findViewById<View>(R.id.fansclub_setting_container)

    @Before
    fun open() {
        FansClubService.getInstance().signIn(2001)
        dialog = AnchorFansClubDialog.newInstance(2001, "Luna", "")
        dialog.show(activity.supportFragmentManager, "anchor")
        idle()
    }

    private fun pullUp() = root.findViewById<View>(R.id.fansclub_refresh_layout).apply {
        // The drag runs from one pixel above the bottom to y = 1, so it moves height - 2 pixels
        // upward; at a height of 400 that is 398, well past any quarter-height pull-up threshold.
        dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, height - 1f, 0))
        dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10f, 1f, 0))
        idle()
    }

    private fun rename(name: String) {
        root.findViewById<View>(R.id.live_fans_setting).performClick()
        idle()
        // The form must open prefilled with the current name, Stars, before it is overwritten.
        assertEquals("Stars", root.findViewById<EditText>(R.id.fansclub_club_name_input).text.toString())
        root.findViewById<EditText>(R.id.fansclub_club_name_input).setText(name)
        root.findViewById<View>(R.id.fansclub_change_name_btn).performClick()
        idle()
    }

    @Test
    fun firstPageShowsHeaderAndTenMembers() {
        val texts = texts(root)
        // (12), 9 and 1 match the members, finished and ranking values that UnionFansClubCoreTest
        // reads for club 2001 from the same data, and Mia is the top member there.
        assertTrue(texts.containsAll(listOf("Luna", "(12)", "9", "1", "Mia", "1500", "10")))
        assertEquals(10, rows)
    }

    @Test
    fun pullUpAppendsTheLastPageThenStops() {
        pullUp()
        // Ten rows plus the remaining two of the 12 members.
        assertEquals(12, rows)
        assertTrue(texts(root).containsAll(listOf("12", "Eli")))
        // A pull-up past the last page adds nothing: rows stay at 12, and only two club-info
        // events exist, one for the first page and one for the earlier pull-up.
        pullUp()
        assertEquals(12, rows)
        assertEquals(2, events.filterIsInstance<MPAnchorFanClubInfoEvent>().size)
    }

    @Test
    fun acceptedRenameClosesTheSettingsPage() {
        rename("Comets")
        assertEquals(View.GONE, setting.visibility)
        assertEquals(null, dialog.childFragmentManager.findFragmentByTag("AnchorChangeClubNameFragment"))
        // Reading admin info back from the core shows that the name was stored, not only shown.
        core.onFansClubAdminReq()
        idle()
        assertEquals("Comets", last<FansClubAdminRspEvent>().name)
    }

    @Test
    fun rejectedRenameKeepsThePageWithTheServerMessage() {
        rename("")
        // The refused empty name keeps the settings page open, with the message from the core
        // shown on it.
        assertEquals(View.VISIBLE, setting.visibility)
        assertTrue(texts(root).contains("The name can't be empty"))
    }

    @Test
    fun backClosesOnlyTheSettingsPage() {
        root.findViewById<View>(R.id.live_fans_setting).performClick()
        idle()
        back(dialog.dialog)
        assertEquals(View.GONE, setting.visibility)
        // The dialog itself stays up, so this Back press was used only to close the settings page.
        assertTrue(dialog.dialog.isShowing)
    }
}
