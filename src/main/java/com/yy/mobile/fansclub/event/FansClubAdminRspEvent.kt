package com.yy.mobile.fansclub.event

/**
 * The anchor's club-name settings; status 0 means the name can still be changed.
 */
data class FansClubAdminRspEvent(val result: Int,
                                 val name: String,
                                 val status: Int,
                                 val btnTxt: String,
                                 val tips: List<String>)
