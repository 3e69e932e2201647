/*
 * Checks fans-club pieces outside the dialogs: the medal bitmap drawn by FansMedalView, the
 * chat-line medal that HeytapFansclubModel puts in, the rule popup and the footer that a pull-up
 * on SmartRefreshLayout creates. Bitmaps are compared by their pixels rather than by reference, so
 * two medals count as equal when they draw alike.
 */
package com.yy.mobile.fansclub

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.MotionEvent
import android.webkit.WebView
import com.yy.mobile.R
import com.yy.mobile.fansclub.common.FansMedalView
import com.yy.mobile.fansclub.common.FansclubRuleWebComponent
import com.yy.mobile.fansclub.common.MedalState
import com.yy.mobile.fansclub.publicchat.HeytapFansClubEntry
import com.yy.mobile.fansclub.publicchat.HeytapFansclubModel
import com.yy.mobile.smartrefresh.layout.SmartRefreshLayout
import com.yy.mobile.smartrefresh.layout.footer.BallPulseFooter
import com.yy.mobile.ui.widget.CustomImageSpan
import com.yymobile.core.channel.ChannelMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FansClubPartsTest : FansClubTestBase() {

    private fun medal(name: String, level: Int, state: MedalState = MedalState.normal) =
        (FansMedalView(activity).fansMedalInfoToDrawable(name, level, state) as BitmapDrawable).bitmap

    private fun Bitmap.sameAs(other: Bitmap) = pixels() == other.pixels()

    /**
     * Copies every pixel row by row (stride = width) into a list, so == compares content; bitmaps
     * of different sizes give lists of different lengths and never match.
     */
    private fun Bitmap.pixels() = IntArray(width * height).also { getPixels(it, 0, width, 0, 0, width, height) }.toList()

    @Test
    fun medalWidthFollowsTheNameAndLevelsOutsideOneToNineLookLikeOne() {
        assertTrue(medal("Stars and comets", 1).width > medal("Stars", 1).width)
        // Of the levels tried, 0 and -1 draw exactly like 1 while 2 differs, and the gray state
        // changes the pixels as well.
        assertTrue(medal("Stars", 0).sameAs(medal("Stars", 1)))
        assertTrue(medal("Stars", -1).sameAs(medal("Stars", 1)))
        assertFalse(medal("Stars", 2).sameAs(medal("Stars", 1)))
        assertFalse(medal("Stars", 1, MedalState.gray).sameAs(medal("Stars", 1)))
        // The gradient background shows behind the name.
        assertEquals(0xFF, medal("Stars", 1).getPixel(medal("Stars", 1).width - 2, 7) ushr 24)
    }

    @Test
    fun chatMedalTakesExactlyThePlaceOfTheNote() {
        val entry = HeytapFansClubEntry(3, "Stars")
        entry.note = "*"
        // In "Mia *: hi" the note sits at index 4 (M0 i1 a2 space3 *4), so the single image span
        // must cover [4, 5), exactly the note's one character.
        val line = HeytapFansclubModel().getSpannable(ChannelMessage(), SpannableStringBuilder("Mia *: hi"), entry) as Spanned
        val span = line.getSpans(0, line.length, CustomImageSpan::class.java).single()
        assertEquals(listOf(4, 5), listOf(line.getSpanStart(span), line.getSpanEnd(span)))
        // When the note is absent from the text, the line comes back unchanged and carries no
        // spans of any type.
        val plain = HeytapFansclubModel().getSpannable(ChannelMessage(), SpannableStringBuilder("Mia: hi"), entry) as Spanned
        assertEquals("Mia: hi", plain.toString())
        assertEquals(0, plain.getSpans(0, plain.length, Any::class.java).size)
    }

    @Test
    fun rulesPopupLoadsItsAddress() {
        val popup = FansclubRuleWebComponent.newInstance("https://fans.example.com/rules")
        popup.show(activity.supportFragmentManager, FansclubRuleWebComponent.TAG)
        idle()
        val web = popup.view!!.findViewById<android.view.ViewGroup>(R.id.fansclub_rule_explanation).getChildAt(0) as WebView
        assertEquals("https://fans.example.com/rules", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun refreshFooterComesFromTheRegisteredCreator() {
        // Laying out at 100 × 400 gives a height, so the drag from 390 to 10 (380 pixels up)
        // passes the quarter-height threshold of 100 in the SmartRefreshLayout stub.
        val layout = SmartRefreshLayout(activity, null)
        layout.layout(0, 0, 100, 400)
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 390f, 0))
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10f, 10f, 0))
        // toInt is needed because the literal 0xFFFC4545 is a Long outside Int range.
        assertEquals(0xFFFC4545.toInt(), (layout.refreshFooter as BallPulseFooter).primaryColor)
    }
}
