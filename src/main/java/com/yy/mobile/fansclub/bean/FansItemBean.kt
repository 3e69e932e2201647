/*
 * One club member's row: club, uid, name, avatar, intimacy, rank, level.
 */
package com.yy.mobile.fansclub.bean

class FansItemBean {
    var clubName = ""
    var uid: Long = 0
    var name = ""
    var avatar = ""
    var intimacy = 0
    var rank = 0
    var level = 0
}
