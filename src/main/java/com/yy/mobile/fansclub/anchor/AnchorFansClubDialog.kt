/*
 * Shows a bottom-anchored fans-club panel for one anchor and pages through its member list. The
 * factory stores the anchor id, name and avatar in the arguments, and onCreate reads them back.
 * onViewCreated then binds the views, wires the listeners, subscribes to the view model's LiveData
 * and sends the first page request. Each event that LiveData emits either fills the header and the
 * first list page or appends a later page, depending on currentStart; that field and canLoadMore
 * are the paging state shared by loadData, the load-more listener and the observer. A settings
 * panel holding a child fragment slides in over the content and is closed by the back key or a bus
 * event, and closeSettingView records whether it is open.
 */
package com.yy.mobile.fansclub.anchor

import android.app.Dialog
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.mobile.R
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.fansclub.bean.FansItemBean
import com.yy.mobile.fansclub.common.adpater.AnchorFansClubMemberAdpater
import com.yy.mobile.fansclub.core.IUnionFansclubCore
import com.yy.mobile.fansclub.event.FansClubAnchorHideChangeNamePageEvent
import com.yy.mobile.fansclub.event.MPAnchorFanClubInfoEvent
import com.yy.mobile.fansclub.vm.AnchorFanclubViewModel
import com.yy.mobile.smartrefresh.layout.SmartRefreshLayout
import com.yy.mobile.smartrefresh.layout.listener.OnLoadmoreListener
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent
import com.yy.mobile.util.ImeUtil
import com.yy.mobile.util.ResolutionUtils
import com.yy.mobile.util.StringUtils
import com.yy.mobile.util.log.MLog
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi
import com.yymobile.core.ICoreManagerBase

/**
 * Lifecycle order matters here: onCreate parses the arguments, onCreateDialog sizes the window,
 * onCreateView sets isShow, and onViewCreated must create mViewModel before initData observes it.
 */
class AnchorFansClubDialog : BasePopupComponent() { //主播看到的页面，公会下的

    /**
     * Each request asks for 10 records, and loadData advances currentStart by this amount, so
     * successive starts are 0, 10, 20.
     */
    private val PAGE_SIZE = 10
    /**
     * The observer compares currentStart with this value to decide whether a response is the first
     * page; loadData resets to it on a non-load-more request.
     */
    private var INIT_CURRENT_START = 0
    /**
     * Offset of the most recently sent request; the observer reads it when a response arrives to
     * classify that response.
     */
    private var currentStart = INIT_CURRENT_START

    /**
     * Hosts AnchorChangeClubNameFragment; its visibility is what the back-key handler and
     * topFansListener check.
     */
    var settingContainer: View? = null //设置容器
    private var mHelpView: View? = null //帮助
    private var mFansCount: TextView? = null //粉丝数量
    private var mAnchorHeadIcon: ImageView? = null //头像
    private var mAnchorName: TextView? = null //名字
    private var mFansRankText: TextView? = null //周星榜
    private var m1thFansHead: ImageView? = null
    private var m2thFansHead: ImageView? = null
    private var m3thFansHead: ImageView? = null
    private var mArrowRight: ImageView? = null //箭头
    private var mFinishedCount: TextView? = null //  粉丝牌 : [x虚/yyy珍]
    private var text_no_data: TextView? = null //播主尚未设置粉丝牌俱乐部
    private var mListView: RecyclerView? = null
    internal var mRefreshLayout: SmartRefreshLayout? = null
    private var mNoNetView: View? = null

    private var mAnchorUid: Long = 0 //主播id
    private var mAnchorNameStr = ""
    private var mAnchorAvatar = ""
    private var root: View? = null
    /**
     * A new instance is created on every open; removal looks the fragment up again by tag instead
     * of relying on this field.
     */
    private var mChangeNameFragment: AnchorChangeClubNameFragment? = null
    /**
     * Assigned in initView, which runs before initData registers the observer, so updateData never
     * sees it uninitialized.
     */
    lateinit var mAnchorFansClubListAdapter: AnchorFansClubMemberAdpater
    /**
     * addSettingFragment sets it to false, and doHideSetting sets it to true as soon as the close
     * starts, so back presses during the 300 ms slide-out are not consumed again.
     */
    private var closeSettingView = true//为了控制切换fragment时设置窗口虽然不可见但是还是会监听到back事件

    /**
     * Obtained with ViewModelProviders.of(this), so it is scoped to this fragment.
     */
    lateinit var mViewModel: AnchorFanclubViewModel //anchor信息,用户信息等等

    /**
     * Set from every response's end flag: any value other than 1, including a null event or null
     * end, allows another page.
     */
    internal var canLoadMore = false//是否可以加载更多

    /**
     * This field and the three urls below are filled only from the first page and stay empty until
     * that response arrives.
     */
    private var mClubName = ""//公会名字
    private var detailUrl = ""//规则详情url
    private var intimatelistUrl = ""//我的贡献
    private var weekRankUrl = ""//公会周星榜

    companion object {
        @JvmStatic
        var isShow = false
        const val TAG = "AnchorFansClubDialog"
        @JvmStatic
        fun newInstance(anchor_uid: Long, anchor_name: String, avatar: String): AnchorFansClubDialog {
            val fragment = AnchorFansClubDialog()
            val args = Bundle()
            args.putLong("param_anchor_id", anchor_uid)
            args.putString("param_anchor_name", anchor_name)
            args.putString("param_anchor_avatar", avatar)
            fragment.arguments = args
            return fragment
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A full-screen, no-title theme; onCreateDialog then resizes the window to a bottom sheet.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        parserArgs()
    }

    /**
     * With no arguments every field keeps its default; a missing id reads as 0 via getLong, and
     * missing strings become empty through orEmpty.
     */
    private fun parserArgs() {
        arguments?.apply {
            mAnchorUid = this.getLong("param_anchor_id")
            this.getString("param_anchor_name").orEmpty().let { mAnchorNameStr = it }
            this.getString("param_anchor_avatar").orEmpty().let { mAnchorAvatar = it }
        }
    }

    /**
     * Builds a full-width window pinned to the bottom, 454 dp tall converted to pixels, with a
     * transparent background, no dimming behind it, and cancel on an outside touch.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val mDialog = super.onCreateDialog(savedInstanceState)
        mDialog.setCanceledOnTouchOutside(true)
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mDialog.window!!.setBackgroundDrawableResource(R.color.transparent)
        mDialog.window!!.setGravity(Gravity.BOTTOM)
        mDialog.window!!.setWindowAnimations(R.style.DialogAnimation)
        val height = ResolutionUtils.convertDpToPixel(454f, BasicConfig.getInstance().appContext).toInt()
        mDialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height)
        mDialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        return mDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Set here rather than in onCreate so that it pairs with the reset in onDestroyView.
        isShow = true
        root = inflater.inflate(R.layout.rs_live_anchor_fansclub_dialog_layout, container, false)
        return root
    }


    /**
     * initView must run first because initListener and initData use the views and adapter it sets
     * up; initSoftInputListener needs the dialog that onCreateDialog has already built.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewModel = ViewModelProviders.of(this).get(AnchorFanclubViewModel::class.java)
        initView()
        initListener()
        initData()
        initSoftInputListener()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isShow = false
        // Drops any pending posts on mHandler so that none of them run after the view is gone.
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Any ACTION_DOWN on the dialog's decor view hides the soft keyboard; the host context is cast
     * to FragmentActivity for ImeUtil.
     */
    fun initSoftInputListener() {
        dialog?.apply {
            window?.apply {
                decorView?.setOnTouchListener(object : View.OnTouchListener {
                    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                        if (event!!.action == MotionEvent.ACTION_DOWN) {
                            // Inside window.apply this context is the Window's, while hideIME is
                            // given the fragment's context.
                            if(context!=null) {
                                ImeUtil.hideIME(this@AnchorFansClubDialog.context as FragmentActivity)
                            }else{
                                MLog.warn(TAG,"[initSoftInputListener]context is null")
                            }
                        }
                        // Returning false leaves the touch to normal dispatch, so the views
                        // underneath still receive it.
                        return false
                    }
                })
            }
        }

    }

    /**
     * The observer uses this fragment as its lifecycle owner and is registered before
     * loadData(false) sends the first request.
     */
    private fun initData() {
        mViewModel.mMPAnchorFanClubInfoEventLiveData.observe(this, object : Observer<MPAnchorFanClubInfoEvent?> {
            override fun onChanged(it: MPAnchorFanClubInfoEvent?) {
                // This runs before the null check; for example end = 1 gives false, while end = 0
                // or null gives true.
                canLoadMore = it?.end?.toInt() != 1
                // Ends the load-more indicator whenever any event arrives, including a failed or
                // null one.
                mRefreshLayout?.finishLoadmore()
                it?.apply {
                    // Only result 0 updates the UI; other results change only canLoadMore and the
                    // indicator.
                    if (result?.toInt() == 0) {
                        if (currentStart == INIT_CURRENT_START) { //加载第一页数据
                            detailUrl = urls["detail"] ?: ""//规则详情url
                            intimatelistUrl = urls["intimatelist"] ?: ""//我的贡献
                            weekRankUrl = urls["weekrank"] ?: ""//公会周星榜
                            val fansClubNums: Int = members//公会粉丝数量
                            //昵称,头像
                            setAnchorInfo(avatar, nickName)

                            //主播粉丝牌数量
                            if (fansClubNums > 0) {
                                mFansCount?.apply {
                                    if (visibility != View.VISIBLE) {
                                        visibility = View.VISIBLE
                                    }
                                }
                                mFansCount?.apply {
                                    text = "(" + fansClubNums + ")"
                                }

                            } else {
                                mFansCount?.apply {
                                    if (visibility != View.GONE) {
                                        visibility = View.GONE
                                    }
                                }
                            }
                            // Kept so that rows of later pages, whose responses are not asked for
                            // a club name, get the first page's name.
                            mClubName = clubName

                            //前3榜.头像
                            val top3Users = topusers.size
                            // Only sizes 1 to 3 load heads; with an empty list the three head
                            // views keep whatever image they already show.
                            when (top3Users) {
                                1 -> {
                                    // The head views must exist in the layout, otherwise the !!
                                    // throws.
                                    loadHeader(topusers[0], m1thFansHead!!)
                                }
                                2 -> {
                                    loadHeader(topusers[0], m1thFansHead!!)
                                    loadHeader(topusers[1], m2thFansHead!!)
                                }
                                3 -> {
                                    loadHeader(topusers[0], m1thFansHead!!)
                                    loadHeader(topusers[1], m2thFansHead!!)
                                    loadHeader(topusers[2], m3thFansHead!!)
                                }
                            }

                            //铭牌活跃数
                            mFinishedCount?.apply {
                                text = finished.toInt().toString()
                            }

                            //列表
                            if (records.size > 0) {
                                mRefreshLayout?.apply {
                                    if (visibility != View.VISIBLE) {
                                        visibility = View.VISIBLE
                                    }
                                }
                                mClubName = clubName
                                updateData(
                                    records,
                                    clubName
                                )
                            } else {
                                showEmptyView()
                            }
                        } else {
                            // A later page only appends, and it is skipped when empty; the header
                            // is not touched.
                            if (records.size > 0) {
                                updateData(records, mClubName)
                            }
                        }
                    }
                }
            }
        })
        loadData(false)
    }


    /**
     * Turns each record map into a FansItemBean in response order: nickname and avatar default to
     * empty strings, score maps to intimacy, and uid, rank and level are parsed through the
     * StringUtils safe-parse helpers.
     */
    private fun updateData(
        records: List<Map<String, String>>,
        clubName: String
    ) {
        val mDatas = ArrayList<FansItemBean>()
        for (map in records) {
            val item = FansItemBean()
            item.clubName=clubName
            item.uid = StringUtils.safeParseLong(map["uid"])
            item.name = map["nickname"] ?: ""
            item.avatar = map["avatar"] ?: ""
            item.intimacy = StringUtils.safeParseInt(map["score"] ?: "")
            item.rank = StringUtils.safeParseInt(map["rank"] ?: "")
            item.level = StringUtils.safeParseInt(map["level"] ?: "")
            mDatas.add(item)
        }
        // Rows are appended, so the first page and each later page accumulate in the same adapter.
        mAnchorFansClubListAdapter.addMoreList(mDatas)
    }

    /**
     * If root is null every view field stays null; the ?. calls then do nothing, but later !! uses
     * such as the head views would throw.
     */
    private fun initView() {
        root?.apply {
            settingContainer = findViewById(R.id.fansclub_setting_container)
            mHelpView = findViewById(R.id.fansclub_help)
            mFansCount = findViewById(R.id.fansclub_fans_count)
            mAnchorHeadIcon = findViewById(R.id.fansclub_anchor_head)
            mAnchorName = findViewById(R.id.fansclub_anchor_name)
            mFansRankText = findViewById(R.id.fansclub_week_rank)
            m1thFansHead = findViewById(R.id.fansclub_top_head_1)
            m2thFansHead = findViewById(R.id.fansclub_top_head_2)
            m3thFansHead = findViewById(R.id.fansclub_top_head_3)
            mArrowRight = findViewById(R.id.fansclub_arrow_right)
            mFinishedCount = findViewById(R.id.fansclub_finished_count)
            text_no_data = findViewById(R.id.fansclub_no_data)
            mListView = findViewById(R.id.fansclub_member_list)
            mRefreshLayout = findViewById(R.id.fansclub_refresh_layout)
            mNoNetView = findViewById(R.id.fansclub_no_net)
        }
        mAnchorFansClubListAdapter = AnchorFansClubMemberAdpater()
        mListView?.setAdapter(mAnchorFansClubListAdapter)
    }

    /**
     * An empty avatar leaves the current image in place; an empty nickname makes the name
     * INVISIBLE, so it keeps its space in the layout.
     */
    private fun setAnchorInfo(avatar: String?, nick: String?) {
        if (!avatar.isNullOrEmpty()) {
            Glide.with(context!!).load(avatar).placeholder(R.drawable.default_portrait)
                .circleCrop().into(mAnchorHeadIcon!!)
        }
        if (nick.isNullOrEmpty()) { //名字
            mAnchorName?.visibility = View.INVISIBLE
        } else {
            mAnchorName?.text = nick
            mAnchorName?.visibility = View.VISIBLE
        }
    }


    /**
     * Ends the indicator at once, then requests the next page only while canLoadMore holds;
     * otherwise the gesture does nothing.
     */
    internal class AnchorFansClubDialogLoadMoreListener(val dialog: AnchorFansClubDialog) : OnLoadmoreListener {
        override fun onLoadmore(refreshlayout: SmartRefreshLayout) {
            refreshlayout.finishLoadmore()
            readyToLoadMore()
        }

        private fun readyToLoadMore() {
            if (dialog.canLoadMore) {
                dialog.loadData(true)
            }
        }
    }

    private fun initListener() {
        //设置按钮
        root?.findViewById<View>(R.id.live_fans_setting)
            ?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    addSettingFragment()
                }
            })

        mRefreshLayout?.setOnLoadmoreListener(AnchorFansClubDialogLoadMoreListener(this))
        // Here dialog is the fragment's dialog; the action is not checked, so closeSettingView is
        // what keeps repeated back events from re-running doHideSetting.
        dialog.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    settingContainer?.apply {
                        // Back is consumed only while the panel is visible and not already
                        // closing; otherwise the dialog handles it as usual.
                        if (visibility == View.VISIBLE && closeSettingView == false) {
                            doHideSetting()
                            return true
                        }
                    }
                }
                return false
            }
        })
        mHelpView?.apply {
            setOnClickListener {

                // Opens detailUrl in the web view; getApi(...)!! throws if NavigationUtilApi is
                // not available from CoreApiManager.
                CoreApiManager.getInstance().getApi(NavigationUtilApi::class.java)!!.toJSSupportedWebView(activity,detailUrl)
            }
        }
        mFansRankText?.setOnClickListener { //点击周星榜
            CoreApiManager.getInstance().getApi(NavigationUtilApi::class.java)!!.toJSSupportedWebView(activity,weekRankUrl)
        }
        m1thFansHead?.setOnClickListener(topFansListener)
        m2thFansHead?.setOnClickListener(topFansListener)
        m3thFansHead?.setOnClickListener(topFansListener)
        mArrowRight?.setOnClickListener(topFansListener)
    }

    /**
     * As a property it is initialized when the object is built, before onViewCreated, so
     * initListener can attach it even though it is declared later.
     */
    private val topFansListener = object : View.OnClickListener {
        override fun onClick(v: View) { //我的贡献，排行榜
            settingContainer?.apply {
                // Clicks are ignored while the settings panel is visible, which includes the close
                // animation until onAnimationEnd sets it GONE.
                if (visibility == View.VISIBLE) {
                    return
                }
            }
            //跳转贡献榜
            CoreApiManager.getInstance().getApi(NavigationUtilApi::class.java)!!.toJSSupportedWebView(activity,intimatelistUrl)


        }
    }

    /**
     * Replaces whatever is in the container with a fresh fragment under the tag
     * removeSettingFragment looks for; commitAllowingStateLoss lets the commit go through even
     * after the state is saved.
     */
    private fun addSettingFragment() {
        mChangeNameFragment = AnchorChangeClubNameFragment()
        childFragmentManager.beginTransaction()
            .replace(R.id.fansclub_setting_container, mChangeNameFragment, "AnchorChangeClubNameFragment")
            .commitAllowingStateLoss()
        // Arms the back-key handler for the newly opened panel.
        closeSettingView = false
        settingContainer?.apply {
            visibility = View.VISIBLE
            // The panel slides in from the right, the reverse of doHideSetting.
            startAnimation(TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f).apply { setDuration(300) })
        }
    }

    /**
     * Does nothing if no fragment with the tag is attached, so repeated calls cause no error.
     */
    private fun removeSettingFragment() {
        if (childFragmentManager.findFragmentByTag("AnchorChangeClubNameFragment") != null) {
            mChangeNameFragment = childFragmentManager.findFragmentByTag("AnchorChangeClubNameFragment") as AnchorChangeClubNameFragment
            childFragmentManager.beginTransaction().remove(mChangeNameFragment).commitAllowingStateLoss()
        }
    }


    /**
     * Only events with state true close the panel, and delivery depends on the binding made in
     * onEventBind.
     */
    @BusEvent//控制监听收集
    fun onChangeNamePageEvent(event: FansClubAnchorHideChangeNamePageEvent) {
        if (event.getState()) {
            doHideSetting()
        }
    }

    /**
     * Slides the panel out to the right over 300 ms; the container is hidden and the fragment
     * removed only when the animation ends, so both stay in place until then.
     */
    private fun doHideSetting() {
        val closeAnim = TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                1.0f,
                Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                0.0f
        )
        closeSettingView = true
        closeAnim.setDuration(300)
        closeAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

            // Hiding before removal means the container is already GONE when the fragment leaves.
            override fun onAnimationEnd(animation: Animation?) {
                settingContainer?.apply { visibility = View.GONE }
                removeSettingFragment() //移除
            }

        })
        settingContainer?.startAnimation(closeAnim)
    }

    /**
     * For example, the first call sends start 0, then two load-more calls send 10 and 20; a
     * non-load-more call resets to 0, and the observer then treats the next response as a first
     * page.
     */
    internal fun loadData(isLoadMore: Boolean) {
        if (isLoadMore) {
            currentStart += PAGE_SIZE
        } else {
            currentStart = INIT_CURRENT_START
        }

        //网络请求
        ICoreManagerBase.getCore(IUnionFansclubCore::class.java).onAnchorFanClubInfoReq(mAnchorUid, currentStart, PAGE_SIZE)
    }

    /**
     * Only reveals the no-data text; nothing here hides it again.
     */
    private fun showEmptyView() {
        text_no_data?.apply {
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * Shows the no-network view only for a first-page load and only while the fragment is visible.
     */
    private fun loadingFail(isLoadMore: Boolean) {
        if (!isLoadMore && isVisible && mNoNetView != null) {
            mNoNetView?.apply {
                if (visibility != View.VISIBLE) {
                    visibility = View.VISIBLE
                }
            }
        }
    }


     /**
      * Bound to the main looper; onDestroyView clears its queue.
      */
     internal val mHandler = Handler(Looper.getMainLooper())

    /**
     * context!! requires the fragment to be attached when a head is loaded.
     */
    private fun loadHeader(url: String?, headIcon: ImageView) {
        Glide.with(context!!).load(url)
            .placeholder(R.drawable.default_portrait).circleCrop().into(headIcon)
    }

    /**
     * Created once on the first bind and reused across later bind and unbind cycles.
     */
    private var mAnchorFansClubDialogSniperEventBinder: EventBinder? = null

    override fun onEventBind() {
        super.onEventBind()
        if (mAnchorFansClubDialogSniperEventBinder == null) {
            mAnchorFansClubDialogSniperEventBinder = `AnchorFansClubDialog$$EventBinder`()
        }
        mAnchorFansClubDialogSniperEventBinder!!.bindEvent(this)
    }

    /**
     * Safe to call before any bind; the ?. skips unbinding when no binder was created.
     */
    override fun onEventUnBind() {
        super.onEventUnBind()
        mAnchorFansClubDialogSniperEventBinder?.unBindEvent()
    }
}
