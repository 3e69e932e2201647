/*
 * A medal entry carrying a fan medal's level and name that is always usable and never rendered as
 * a tail.
 */
package com.yy.mobile.fansclub.publicchat

import com.yymobile.core.medal.MedalBaseEntry

/**
 * 粉丝勋章等级
 */
class HeytapFansClubEntry(var level: Int, var medalName: String) : MedalBaseEntry() {

    override fun canUse(): Boolean = true

    override fun isTail(): Boolean = false

    /**
     * The parser type is kept in the inherited parserType field, read and written here.
     */
    override fun getParserType(): Int = parserType

    override fun setParserType(type: Int) {
        parserType = type
    }

    companion object {
        /**
         * Fixed tag keys shared across the app.
         */
        const val FansclubLevelTag: String = "heytap_fansclub_level"
        const val FansclubMedalNameTag = "heytap_fansclub_medal_name"
    }
}
