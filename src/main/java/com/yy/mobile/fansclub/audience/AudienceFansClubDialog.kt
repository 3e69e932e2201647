/*
 * Builds the audience's fans-club sheet, a bottom window 454 dp high, and wires its task, renewal,
 * rules and medal buttons to listeners. onViewCreated attaches observers on FansClubViewModel and
 * AnchorFanclubViewModel and then asks the core for the top-mic anchor's club info, whose detail
 * address the rules button loads. The medal manager and the web container are opened here and
 * tracked by two flags that start true, meaning closed. hideMadelManagerView slides a given view
 * out and then runs a callback.
 */
package com.yy.mobile.fansclub.audience

import android.app.Dialog
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.Button

import com.yy.mobile.R
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.fansclub.common.FansClubDialogWebView
import com.yy.mobile.fansclub.core.IUnionFansclubCore
import com.yy.mobile.fansclub.vm.AnchorFanclubViewModel
import com.yy.mobile.fansclub.vm.FansClubViewModel
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent
import com.yy.mobile.util.ResolutionUtils
import com.yymobile.core.ICoreManagerBase

/**
 * The audience's fans-club page for the anchor on the top mic: tasks, renewal, the rules in a web
 * container and the medal manager.
 */
class AudienceFansClubDialog : BasePopupComponent() {

    /**
     * Stays null until onViewCreated finds it, so the handlers here reach it through ?.
     */
    var mLayoutFansManager: FansClubMedalManagerLayout? = null
    /**
     * True while the medal manager is closed; medal answers that arrive then are not shown.
     */
    var closeLayoutFansManager = true
    var isClosedWebContainer = true
    lateinit var mViewModel: FansClubViewModel
    /**
     * Set only by a club-info answer with result 0; the rules button loads whatever it holds at
     * click time.
     */
    private var detailUrl = ""

    companion object {
        const val TAG = "AudienceFansClubDialog"
        @JvmStatic
        fun newInstance() = AudienceFansClubDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A full-screen, no-title style is set before the dialog is created; onCreateDialog then
        // resizes the window.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawableResource(R.color.transparent)
        dialog.window!!.setGravity(Gravity.BOTTOM)
        dialog.window!!.setWindowAnimations(R.style.DialogAnimation)
        // Needs BasicConfig's appContext to be set before the dialog is shown.
        val height = ResolutionUtils.convertDpToPixel(454f, BasicConfig.getInstance().appContext).toInt()
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height)
        // Dimming is cleared so the screen behind keeps its full brightness.
        dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // Key events, among them back, go to FansClubBackKeyListener together with this dialog.
        dialog.setOnKeyListener(FansClubBackKeyListener(this))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.rs_audience_fansclub_dialog_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val core = ICoreManagerBase.getCore(IUnionFansclubCore::class.java)
        mLayoutFansManager = view.findViewById(R.id.fansclub_medal_manager)
        // Each of the four task buttons gets its own listener holding the button and this dialog.
        for (id in intArrayOf(R.id.fansclub_task_daily_gift, R.id.fansclub_task_exclusive_gift,
                R.id.fansclub_task_daily_share, R.id.fansclub_task_daily_comment)) {
            view.findViewById<Button>(id).apply { setOnClickListener(AudienceFansClubDialogAddTaskUiClickListener(this, this@AudienceFansClubDialog)) }
        }
        view.findViewById<View>(R.id.fansclub_renewal).setOnClickListener(RenewalConfirmClickListener(this))
        view.findViewById<View>(R.id.fansclub_web_close).setOnClickListener(FansClubWebContainerCloseClickListener(this))
        view.findViewById<View>(R.id.fansclub_medal_manager_close).setOnClickListener(FansManagerCloseClickListener(this))
        view.findViewById<View>(R.id.fansclub_rules).setOnClickListener {
            // The container is looked up at click time and given detailUrl before it is made
            // visible.
            val webContainer = view.findViewById<FansClubDialogWebView>(R.id.fansclub_web_container)
            webContainer.loadWebUrl(detailUrl, childFragmentManager)
            isClosedWebContainer = false
            webContainer.visibility = View.VISIBLE
        }
        view.findViewById<View>(R.id.fansclub_my_medals).setOnClickListener {
            // The flag is cleared before the request, so the medals answer passes the check in the
            // observer below.
            closeLayoutFansManager = false
            mLayoutFansManager?.visibility = View.VISIBLE
            core.onUserMedalsReq()
        }
        mViewModel = ViewModelProviders.of(this).get(FansClubViewModel::class.java)
        mViewModel.mUserOpenLiveData.observe(this, FansClubUserOpenObserver(this))
        mViewModel.mOptMedalLiveData.observe(this, FansClubUserOptMedalObserver(this))
        mViewModel.mUserMedalsLiveData.observe(this, Observer {
            // Medals are set only for result 0 and only while the manager is open; a failed answer
            // leaves the old list.
            if (it.result == 0 && !closeLayoutFansManager) mLayoutFansManager?.setData(it.medals)
        })
        // Only the club's addresses are wanted, so no member page is asked for.
        ViewModelProviders.of(this).get(AnchorFanclubViewModel::class.java).mMPAnchorFanClubInfoEventLiveData.observe(this, Observer {
            // An answer without a detail entry sets the address to the empty string.
            if (it.result == 0) detailUrl = it.urls["detail"] ?: ""
        })
        // Sent last, after every observer is attached; the anchor is whoever is on the top mic at
        // this moment.
        core.onAnchorFanClubInfoReq(ICoreManagerBase.getChannelLinkCore().getCurrentTopMicId(), 0, 0)
    }

    /**
     * Slides the view out to the right; onHidden runs once it is gone.
     */
    fun hideMadelManagerView(view: View, onHidden: () -> Unit) {
        // X moves from 0 to 1.0 of the view's own width while Y stays at 0, so the view leaves to
        // the right over 300 ms.
        val closeAnim = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f)
        closeAnim.setDuration(300)
        closeAnim.setAnimationListener(AudienceFansClubDialogHideMadelManagerViewListener(view, onHidden))
        view.startAnimation(closeAnim)
    }
}
