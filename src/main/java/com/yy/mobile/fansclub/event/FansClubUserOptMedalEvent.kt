package com.yy.mobile.fansclub.event

/**
 * Answer to wearing or taking off a medal: only a result code.
 */
data class FansClubUserOptMedalEvent(val result: Int)
