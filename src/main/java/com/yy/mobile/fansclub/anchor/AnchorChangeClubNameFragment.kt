/*
 * Shows the anchor's club name, button and notes from the admin answer, sends the typed name as a
 * rename request, and shows the rename reply. onCreateView attaches both observers and then asks
 * the core for the admin settings. A rename reply with result 0 posts
 * FansClubAnchorHideChangeNamePageEvent(true), which the anchor dialog's event binder passes to
 * its onChangeNamePageEvent.
 */
package com.yy.mobile.fansclub.anchor

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.yy.mobile.R
import com.yy.mobile.RxBus
import com.yy.mobile.fansclub.core.IUnionFansclubCore
import com.yy.mobile.fansclub.event.FansClubAnchorHideChangeNamePageEvent
import com.yy.mobile.fansclub.vm.AnchorChangeNameViewModel
import com.yymobile.core.ICoreManagerBase

/**
 * The anchor's club-name settings page, shown in AnchorFansClubDialog's setting container.
 */
class AnchorChangeClubNameFragment : Fragment() {

    /**
     * Views and the view model are looked up once here, and both observers are tied to this
     * fragment's lifecycle.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.rs_fansclub_change_name_layout, container, false)
        val nameInput = root.findViewById<EditText>(R.id.fansclub_club_name_input)
        val changeButton = root.findViewById<Button>(R.id.fansclub_change_name_btn)
        val result = root.findViewById<TextView>(R.id.fansclub_change_name_result)
        val notes = root.findViewById<TextView>(R.id.fansclub_change_name_notes)
        val viewModel = ViewModelProviders.of(this).get(AnchorChangeNameViewModel::class.java)
        viewModel.mAnchorAdminLiveData.observe(this, Observer {
            nameInput.setText(it.clubName)
            changeButton.text = it.btntext
            // A non-zero status means the name can no longer be changed.
            changeButton.isEnabled = it.status == 0
            // Each note becomes one line; an empty notes array leaves the text empty.
            notes.text = it.notes.joinToString("\n")
        })
        viewModel.mAnchorChangeNameLiveData.observe(this, Observer {
            result.text = it.msg
            // The message is shown for any result; only result 0 closes the page.
            if (it.result == 0) {
                RxBus.getDefault().post(FansClubAnchorHideChangeNamePageEvent(true))
            }
        })
        changeButton.setOnClickListener {
            // The name is sent exactly as typed, with no trimming or check here, so an empty name
            // is sent too.
            ICoreManagerBase.getCore(IUnionFansclubCore::class.java).onChangeClubNameReq(nameInput.text.toString())
        }
        // Sent after the observers are attached, so the settings answer fills the views.
        ICoreManagerBase.getCore(IUnionFansclubCore::class.java).onFansClubAdminReq()
        return root
    }
}
