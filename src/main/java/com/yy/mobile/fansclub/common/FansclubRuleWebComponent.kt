/*
 * Shows a web page in a popup that sits at the bottom of the screen. newInstance() stores the URL
 * in the fragment arguments, and onCreate() reads it back, using an empty string if it is absent.
 * onCreateDialog() makes the window full width and 496.33dp tall, with no title and no dimming
 * behind it. onCreateView() inflates the layout and loads the URL into FansClubDialogWebView,
 * passing the host activity's fragment manager.
 */
package com.yy.mobile.fansclub.common

import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import com.yy.mobile.R
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent
import com.yy.mobile.util.ResolutionUtils

class FansclubRuleWebComponent : BasePopupComponent() {
    companion object {
        const val TAG = "FansclubRuleWebComponent"

        @JvmStatic
        fun newInstance(url : String) : FansclubRuleWebComponent {

            val detailComponent = FansclubRuleWebComponent()
            val bundle = Bundle()
            // The key "url" must match the key read in onCreate().
            bundle.putString("url", url)
            detailComponent.arguments = bundle
            return detailComponent
        }

    }
    private var url = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        // This must run before onCreateView(), which loads this URL.
        url = arguments?.getString("url", "") ?: ""
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawableResource(R.color.transparent)
        dialog.window!!.setGravity(Gravity.BOTTOM)
        dialog.window!!.setWindowAnimations(R.style.DialogAnimation)
        val height = ResolutionUtils.convertDpToPixel(496.33f, BasicConfig.getInstance().appContext).toInt()
        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height)
        // Clearing the dim flag keeps the screen behind the popup undimmed.
        dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val inflate = inflater.inflate(R.layout.rs_live_fansclub_ruleweb_ly,container)
        val web_view =  inflate.findViewById<FansClubDialogWebView>(R.id.fansclub_rule_explanation)
        // Throws ClassCastException unless the host context is a FragmentActivity.
        val mgr = (context as FragmentActivity).supportFragmentManager
        web_view.loadWebUrl(url,mgr)
        return inflate
    }
}
