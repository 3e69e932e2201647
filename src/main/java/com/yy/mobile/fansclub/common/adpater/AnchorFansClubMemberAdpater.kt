/*
 * Shows the anchor's member list. addMoreList appends pages of FansItemBean, and each row shows
 * the rank, a circle-cropped avatar, the name, a medal in normal state and intimacy as the score.
 */
package com.yy.mobile.fansclub.common.adpater

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.yy.mobile.R
import com.yy.mobile.fansclub.bean.FansItemBean
import com.yy.mobile.fansclub.common.FansMedalView
import com.yy.mobile.fansclub.common.MedalState

/**
 * The anchor's member list: rank, avatar, name, medal and score of each member.
 */
class AnchorFansClubMemberAdpater : RecyclerView.Adapter<AnchorFansClubMemberAdpater.MemberHolder>() {
    /**
     * Only grows: pages are appended, and nothing here removes rows or drops duplicates.
     */
    private val mDatas = ArrayList<FansItemBean>()

    fun addMoreList(list: List<FansItemBean>) {
        mDatas.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MemberHolder(LayoutInflater.from(parent.context).inflate(R.layout.rs_fansclub_member_item_layout, parent, false))

    override fun onBindViewHolder(holder: MemberHolder, position: Int) {
        val item = mDatas[position]
        holder.rank.text = item.rank.toString()
        // Glide shows the default portrait until the avatar loads, then crops the image to a
        // circle.
        Glide.with(holder.itemView.context).load(item.avatar).placeholder(R.drawable.default_portrait)
            .circleCrop().into(holder.avatar)
        holder.name.text = item.name
        // Members' medals are always drawn normal, never gray.
        holder.medal.fansMedalInfo(item.clubName, item.level, MedalState.normal)
        holder.score.text = item.intimacy.toString()
    }

    override fun getItemCount() = mDatas.size

    class MemberHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each view is found once per holder and reused on every bind.
         */
        val rank: TextView = itemView.findViewById(R.id.fansclub_member_rank)
        val avatar: ImageView = itemView.findViewById(R.id.fansclub_member_avatar)
        val name: TextView = itemView.findViewById(R.id.fansclub_member_name)
        val medal: FansMedalView = itemView.findViewById(R.id.fansclub_member_medal)
        val score: TextView = itemView.findViewById(R.id.fansclub_member_score)
    }
}
