package com.yy.mobile.fansclub.event

/**
 * Answer to opening up (opt 1) or renewing (opt 2) a club membership.
 */
data class FansClubUserOpenEvent(val result: Int, val status: Int, val opt: Int)
