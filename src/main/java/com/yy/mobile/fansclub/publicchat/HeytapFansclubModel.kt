/*
 * Draws a fan medal into a public chat message by replacing the entry's note text with an image
 * span. It finds where the note first occurs in the message, builds a medal drawable from the
 * entry's name and level, and pads it with margins chosen from the text around the note. The
 * builder passed in is changed in place and returned, and if the note is absent the text is
 * returned without a span.
 */
package com.yy.mobile.fansclub.publicchat

import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder

import com.yy.mobile.fansclub.common.FansMedalView
import com.yy.mobile.fansclub.common.MedalState
import com.yy.mobile.ui.publicchat.model.medal.BasePublicChatMedalModel
import com.yy.mobile.ui.publicchat.model.medal.utils.MedalMarginUtils
import com.yy.mobile.ui.widget.CustomImageSpan
import com.yy.mobile.util.ResolutionUtils
import com.yymobile.core.channel.ChannelMessage
import com.yymobile.core.medal.MedalBaseEntry

/**
 * 粉丝勋章插入模板
 * 公屏粉丝勋章插入model
 *
 */
class HeytapFansclubModel : BasePublicChatMedalModel() {

    /**
     * 获取粉丝勋章，设置到消息中note所在的位置
     *
     * @param channelMessage 消息对象
     * @param spannable  消息
     * @param baseEntry  实体对象
     *
     * @return 拼接粉丝勋章后的消息内容
     */
    override fun getSpannable(channelMessage: ChannelMessage?, spannable: Spannable?, baseEntry: MedalBaseEntry?): Spannable {
        checkIconVisible(channelMessage)
        // Both casts throw ClassCastException unless the caller passes a HeytapFansClubEntry and a
        // SpannableStringBuilder.
        var entry: HeytapFansClubEntry = baseEntry as HeytapFansClubEntry
        val spannableStringBuilder = spannable as SpannableStringBuilder

        // Only the first occurrence is found, so a note repeated in the message gets just one
        // medal.
        var start: Int = spannableStringBuilder.toString().indexOf(entry.getNote())
        val noteStr = spannableStringBuilder.toString()
        // Example: in "hi NOTE ok" with note "NOTE", start is 3 and end is 7, and the span covers
        // exactly those four characters.
        val end: Int = start + entry.getNote().length
        if (start > -1) {
            var fansClubMedal = FansMedalView(mContext)
            val medalDrawable: Drawable = fansClubMedal.fansMedalInfoToDrawable(entry.medalName, entry.level, MedalState.normal)!!
            // Margins are worked out in dp from the text on each side and turned into pixels for
            // the span.
            var marginLeft: Int = MedalMarginUtils.getMedalMarginLeft(noteStr, start)
            var marginRight: Int = MedalMarginUtils.getMedalMarginRight(noteStr, end)
            spannableStringBuilder.setSpan(CustomImageSpan(medalDrawable, 2, ResolutionUtils.convertDpToPixel(marginLeft, mContext), ResolutionUtils.convertDpToPixel(marginRight, mContext)),
                    start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannableStringBuilder
    }
}
