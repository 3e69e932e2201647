package com.yy.mobile.fansclub.event

/**
 * Anchor club info: the header values, and one page of members as records keyed uid, nickname,
 * avatar, score, rank and level. end is 1 on the last page.
 */
data class MPAnchorFanClubInfoEvent(val result: Int,
                                    val end: Int,
                                    val urls: Map<String, String>,
                                    val members: Int,
                                    val avatar: String,
                                    val nickName: String,
                                    val clubName: String,
                                    val ranking: Int,
                                    val topusers: List<String>,
                                    val finished: Int,
                                    val records: List<Map<String, String>>,
                                    val extend: Map<String, String>)
