package com.yy.mobile.fansclub.common

/**
 * A row of the medal manager; the view type is the row's layout id.
 */
interface IFansclubMedalItem {
    /**
     * Returns a layout resource id; the adapter inflates it directly as the row.
     */
    fun getItemViewType(): Int
}
