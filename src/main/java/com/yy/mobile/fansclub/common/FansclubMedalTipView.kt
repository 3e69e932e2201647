/*
 * A medal list item with no data of its own, whose view type is the tip layout resource.
 */
package com.yy.mobile.fansclub.common

import com.yy.mobile.R

/**
 * 勋章提示View
 */
class FansclubMedalTipView : IFansclubMedalItem {

    override fun getItemViewType(): Int {
        return VIEWTYPE
    }

    companion object{
        val VIEWTYPE = R.layout.rs_fansclub_medal_manager_tip_layout
    }
}
