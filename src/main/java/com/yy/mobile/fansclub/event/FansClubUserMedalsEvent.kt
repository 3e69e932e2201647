package com.yy.mobile.fansclub.event

import com.yy.mobile.fansclub.bean.FansMedalBean

/**
 * The signed-in user's medals, one per club they belong to.
 */
data class FansClubUserMedalsEvent(val result: Int, val medals: List<FansMedalBean>)
