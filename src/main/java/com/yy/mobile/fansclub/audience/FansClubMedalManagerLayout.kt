/*
 * Backs the medal-manager layer: setData fills a list with a tip row followed by the user's
 * medals, and a RecyclerView adapter inflates each row from the layout id that its item gives as
 * its view type. A medal row shows the medal, drawn gray when inactive, and a button whose click
 * asks the core to flip the worn state. The list changes only when setData or clearData is called
 * again.
 */
package com.yy.mobile.fansclub.audience

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout

import com.yy.mobile.R
import com.yy.mobile.fansclub.bean.FansMedalBean
import com.yy.mobile.fansclub.common.FansMedalView
import com.yy.mobile.fansclub.common.FansclubMedalTipView
import com.yy.mobile.fansclub.common.IFansclubMedalItem
import com.yy.mobile.fansclub.common.MedalState
import com.yy.mobile.fansclub.core.IUnionFansclubCore
import com.yymobile.core.ICoreManagerBase

/**
 * The medal-manager layer: the tip, then each of the user's medals with a button that wears or
 * takes it off.
 */
class FansClubMedalManagerLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * After setData, index 0 is the tip and medal n sits at n + 1; for example, three medals make
     * four rows.
     */
    private val mItems = ArrayList<IFansclubMedalItem>()

    private val mAdapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        // The view type is the row's layout id, so it is inflated as it is.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The tip row is not a FansMedalBean, so it is left as inflated.
            val item = mItems[position] as? FansMedalBean ?: return
            holder.itemView.findViewById<FansMedalView>(R.id.fansclub_medal_item_medal)
                .fansMedalInfo(item.clubName, item.level, if (item.active) MedalState.normal else MedalState.gray)
            holder.itemView.findViewById<Button>(R.id.fansclub_medal_item_wear).apply {
                setText(if (item.worn) R.string.fansclub_medal_take_off else R.string.fansclub_medal_wear)
                setOnClickListener {
                    // Asks for the opposite of worn as it was at bind time; the row is not redrawn
                    // until new data arrives.
                    ICoreManagerBase.getCore(IUnionFansclubCore::class.java).onOptMedalReq(item.anchorUid, !item.worn)
                }
            }
        }

        override fun getItemCount() = mItems.size

        override fun getItemViewType(position: Int) = mItems[position].getItemViewType()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The list is a child of the inflated layout, so it can only be found once inflation has
        // finished.
        findViewById<RecyclerView>(R.id.fansclub_medal_list).setAdapter(mAdapter)
    }

    fun setData(medals: List<FansMedalBean>) {
        // The tip goes in even when there are no medals, which gives a single row.
        mItems.clear()
        mItems.add(FansclubMedalTipView())
        mItems.addAll(medals)
        mAdapter.notifyDataSetChanged()
    }

    fun clearData() {
        mItems.clear()
        mAdapter.notifyDataSetChanged()
    }
}
