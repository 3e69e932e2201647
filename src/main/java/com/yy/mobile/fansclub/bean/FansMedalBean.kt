package com.yy.mobile.fansclub.bean

import com.yy.mobile.R
import com.yy.mobile.fansclub.common.IFansclubMedalItem

/**
 * One of the user's medals in the medal manager; an inactive medal is drawn gray.
 */
data class FansMedalBean(val anchorUid: Long,
                         val clubName: String,
                         val level: Int,
                         val active: Boolean,
                         val worn: Boolean) : IFansclubMedalItem {

    /**
     * Every medal uses the same row layout, whose id doubles as the view type.
     */
    override fun getItemViewType(): Int = R.layout.rs_fansclub_medal_item_layout
}
