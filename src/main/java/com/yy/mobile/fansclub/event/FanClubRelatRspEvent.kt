/*
 * Immutable value pairing a response's message text with an integer status.
 */
package com.yy.mobile.fansclub.event

data class FanClubRelatRspEvent(val retmsg: String,
                                val status: Int)
