package com.yy.mobile.fansclub.core

/**
 * Requests to the fans-club server; each answer is posted on RxBus as its event.
 */
interface IUnionFansclubCore {
    /** Club info and one page of members: MPAnchorFanClubInfoEvent. */
    fun onAnchorFanClubInfoReq(anchorUid: Long, start: Int, size: Int)

    /** Opens up (opt 1) or renews (opt 2) a membership: FansClubUserOpenEvent. */
    fun onOpenUpFanClubReq(anchorUid: Long, count: Int, opt: Int)

    /** The signed-in anchor's club-name settings: FansClubAdminRspEvent. */
    fun onFansClubAdminReq()

    /** Renames the signed-in anchor's club: FansClubChangeNameEvent. */
    fun onChangeClubNameReq(name: String)

    /** The signed-in user's medals: FansClubUserMedalsEvent. */
    fun onUserMedalsReq()

    /** Wears or takes off the medal of one club: FansClubUserOptMedalEvent. */
    fun onOptMedalReq(anchorUid: Long, wear: Boolean)
}
