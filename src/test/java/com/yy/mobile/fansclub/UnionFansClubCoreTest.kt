/*
 * Calls the fans-club core directly and checks the events it posts, with no dialog involved. Tests
 * queue several requests, idle once, and then read the recorded events in the order the requests
 * were made.
 */
package com.yy.mobile.fansclub

import com.yy.mobile.fansclub.core.UnionFansClubCoreImpl
import com.yy.mobile.fansclub.event.FansClubAdminRspEvent
import com.yy.mobile.fansclub.event.FansClubChangeNameEvent
import com.yy.mobile.fansclub.event.FansClubUserMedalsEvent
import com.yy.mobile.fansclub.event.FansClubUserOpenEvent
import com.yy.mobile.fansclub.event.FansClubUserOptMedalEvent
import com.yy.mobile.fansclub.event.MPAnchorFanClubInfoEvent
import com.yymobile.core.fansclub.FansClubService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UnionFansClubCoreTest : FansClubTestBase() {

    @Test
    fun pluginEntryPointRegistersOneCore() {
        assertTrue(core is UnionFansClubCoreImpl)
        // core looks the implementation up on every read, so two reads giving the same object show
        // that one instance is registered.
        assertSame(core, core)
    }

    @Test
    fun clubInfoPagesMembersByScore() {
        core.onAnchorFanClubInfoReq(2001, 0, 10)
        idle()
        val first = last<MPAnchorFanClubInfoEvent>()
        // Club 2001, offset 0, count 10: result 0, end 0 while more members remain, 12 members,
        // finished 9, ranking 1.
        assertEquals(listOf(0, 0, 12, 9, 1), listOf(first.result, first.end, first.members, first.finished, first.ranking))
        assertEquals((1..10).map { it.toString() }, first.records.map { it["rank"] })
        assertEquals(listOf("Mia", "Leo", "Ava"), first.records.take(3).map { it["nickname"] })
        assertEquals(listOf(1001, 1002, 1003).map { "a/$it.png" }, first.topusers)
        core.onAnchorFanClubInfoReq(2001, 10, 10)
        core.onAnchorFanClubInfoReq(2002, 0, 10)
        core.onAnchorFanClubInfoReq(9999, 0, 10)
        idle()
        // The last three club-info events follow the request order: offset 10 of 2001, club 2002,
        // then unknown club 9999.
        val (second, other, missing) = events.filterIsInstance<MPAnchorFanClubInfoEvent>().takeLast(3)
        assertEquals(listOf("11", "12"), second.records.map { it["rank"] })
        // Offset 10 of 12 returns only ranks 11 and 12, and end 1 marks the last page.
        assertEquals(1, second.end)
        assertEquals(2, other.ranking)
        assertNotEquals(0, missing.result)
    }

    @Test
    fun renameOnlyWithAValidNameAndRenamesLeft() {
        FansClubService.getInstance().signIn(2001)
        // Results in order: 1 for a blank name, 2 for the long one, 0 for Comets, then 3 for
        // Planets once no renames remain.
        for (name in listOf(" ", "A much too long name", "Comets", "Planets")) core.onChangeClubNameReq(name)
        core.onFansClubAdminReq()
        idle()
        assertEquals(listOf(1, 2, 0, 3), events.filterIsInstance<FansClubChangeNameEvent>().map { it.result })
        assertEquals("No renames left", last<FansClubChangeNameEvent>().msg)
        // Admin info read afterwards holds the accepted Comets, with status 1.
        assertEquals(listOf("Comets", "1"), last<FansClubAdminRspEvent>().let { listOf(it.name, it.status.toString()) })
    }

    @Test
    fun renewalNeedsMembership() {
        FansClubService.getInstance().signIn(3000)
        // User 3000 starts outside club 2001: a renewal (kind 2) is refused with 1, opening (kind
        // 1) gets 0, a second opening gets 1, and the renewal then succeeds.
        core.onOpenUpFanClubReq(2001, 1, 2)
        core.onOpenUpFanClubReq(2001, 1, 1)
        core.onOpenUpFanClubReq(2001, 1, 1)
        core.onOpenUpFanClubReq(2001, 1, 2)
        idle()
        assertEquals(listOf(FansClubUserOpenEvent(0, 1, 2), FansClubUserOpenEvent(0, 0, 1), FansClubUserOpenEvent(0, 1, 1),
            FansClubUserOpenEvent(0, 0, 2)), events.filterIsInstance<FansClubUserOpenEvent>())
    }

    @Test
    fun oneMedalIsWornAtATime() {
        core.onOptMedalReq(2002, true)
        core.onUserMedalsReq()
        // The wear request for unknown anchor 9999 is refused with result 1, while 2002's gets 0.
        core.onOptMedalReq(9999, true)
        idle()
        assertEquals(mapOf(2001L to false, 2002L to true), last<FansClubUserMedalsEvent>().medals.associate { it.anchorUid to it.worn })
        assertEquals(listOf(0, 1), events.filterIsInstance<FansClubUserOptMedalEvent>().map { it.result })
    }
}
