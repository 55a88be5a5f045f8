/*
 * Runs a points center screen that loads the user's score and sign-in state, shows a sign-in popup
 * with looping animations while the user has not signed in, and builds a three-row list from
 * several MemberViewModel LiveData streams. The first build is chained: a user info load requests
 * commodities, the first commodity reply appends the header and sign rows and requests sign
 * status, and the first task reply appends the task row and attaches the adapter. Later updates
 * reuse these rows in place, and isRefresh and isCommodityRefresh choose between appending and
 * updating. The score field, contentList and the shared signContent row are read and changed by
 * the network callback and by every observer.
 */
package com.callalio.me.activity

import app.ui.click2.ClickActionListener
import app.adapter3.ScoreContentAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.res.Configuration
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiClient
import app.callback.CallbackDispatcher2
import app.callback.DispatchingListener
import app.callback.LiveDataBinder
import app.ui.click.DownloadDismissCallback
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import app.ui.click.QrCodeMessageDialog
import app.ui.click.QrCodeSaver
import com.alibaba.android.arouter.facade.annotation.Route
import com.arialyy.aria.core.Aria
import com.kongzue.dialogx.dialogs.MessageDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.callalio.common.base.BaseActivity
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.UserInfoResponse
import com.callalio.common.bean.score.ScoreContentBean
import com.callalio.common.dialog.CommonExchangeDialog
import com.callalio.common.popupwindow.SignPopupWindow
import com.callalio.me.R
import eventbus.EventBus
import eventbus.Subscribe
import app.ui.listener.DispatchClickListener
import member.MemberViewModel
import app.login.model.EmptyMarkerI
import app.login.model.EmptyMarkerL
import app.network2.BaseApiCallback
import org.greenrobot.eventbus.ThreadMode
import app.playback.ContextDialog
import app.playback.ToastHelper
import playback.showToast
import app.api.UserApi
import app.util8.PrefsHelper
import app.viewmodel.ApiViewModel
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap

@Suppress("UNUSED_PARAMETER")
@Route(path = "/me/ScoreCenterActivity")
class ScoreCenterActivity : BaseActivity() {

    /**
     * Points one sign-in awards, read again from the SIGN_SCORE preference on each user info load
     * and added to the shown score when signing succeeds.
     */
    private var signScore: Int = 0
    /**
     * Server sign status from the last user info load; when it is false the new popup is shown
     * with its animations running.
     */
    private var signed: Boolean = false
    private var score = 0
    /**
     * Points to announce on the next successful allScoreCall; it is reset to 0 after that toast so
     * the same amount is not shown twice.
     */
    var addedScore = 0
    var pendingTask: ContextDialog? = null
    @JvmField
    var isRefresh = false
    /**
     * When true, the commodity observer replaces commodity lists in existing rows; when false it
     * appends the header and sign rows. It is cleared after an in-place update.
     */
    private var isCommodityRefresh = false
    private var signPopupWindow: SignPopupWindow? = null
    /**
     * yyyy-MM-dd date chosen in initView and copied into signContent when the sign row is first
     * built.
     */
    private var serverDate = ""
    /**
     * Rows backing the adapter, appended in this order: header (itemType 2) at 0, signContent
     * (itemType 1) at 1, tasks (itemType 3) at 2.
     */
    private val contentList = ArrayList<ScoreContentBean>()
    /**
     * One shared row holding the sign map, date and commodity list; it is changed in place and
     * refreshed through position 1.
     */
    private val signContent = ScoreContentBean("")
    /**
     * After an exchange, null or any nonzero value selects the address prompt and 0 selects the
     * plain success dialog.
     */
    var resultCode: Int? = 0
    private var extraInfo = ""

    val scoreViewModel: MemberViewModel by lazy {
        ViewModelProviders.of(this).get(MemberViewModel::class.java)
    }
    /** The view model as the pull-to-refresh callback (CallbackDispatcher2 kind 8) calls it. */
    fun scoreViewModel() = scoreViewModel
    /** scoreViewModel under the name the task actions read it by. */
    val memberViewModel get() = scoreViewModel
    /** The commodity id of the exchange being confirmed. */
    var cachedText = ""
    /** The score list, as the task actions scroll it. */
    val recycler: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.rv_score_center)

    val viewModel: ApiViewModel by lazy {
        ViewModelProviders.of(this).get(ApiViewModel::class.java)
    }

    /**
     * Created on first use; the same instance is later attached to the RecyclerView when the first
     * task reply arrives.
     */
    private val scoreAdapter: ScoreContentAdapter by lazy {
        ScoreContentAdapter(this, contentList, ScoreItemListener(this))
    }

    override fun getLayoutId2() = R.layout.activity_score_center

    private val cachedViews = LinkedHashMap<Int, View>()

    /**
     * Checks the map first, then falls back to findViewById and caches only a non-null result, so
     * an id with no view is looked up again on every call and returns null.
     */
    fun findCachedViewById(id: Int): View? {
        var view = cachedViews[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                cachedViews[id] = view
            } else {
                return null
            }
        }
        return view
    }

    /**
     * Both pull-to-refresh and load-more go to dispatcher kind 8, and the toolbar background fades
     * as the list scrolls.
     */
    override fun initView() {
        (findCachedViewById(R.id.srl_score) as SmartRefreshLayout).setOnRefreshListener(DispatchingListener(this, 8))
        (findCachedViewById(R.id.srl_score) as SmartRefreshLayout).setOnLoadMoreListener(CallbackDispatcher2(this, 8))
        val sdf: DateFormat = SimpleDateFormat("yyyy-MM-dd")
        val date = Date()//1.先从本地获取用户的服务器时间,如果本地没有则获取设备时间
        // A saved server date is preferred; a null or empty value falls back to today's device
        // date in the same format.
        val currentDate = PrefsHelper.getString2("SERVER_RESPONSE_DATE")
        serverDate = if (!currentDate.isNullOrEmpty()) currentDate else sdf.format(date)
        (findCachedViewById(R.id.rv_score_center) as RecyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // 上下滚动时计算alpha值
                val dis = recyclerView.computeVerticalScrollOffset() //滚动距离
                val maxDis =
                    this@ScoreCenterActivity.resources.getDimension(R.dimen.height170)// 最大滚动距离
                // Opacity falls linearly with scroll distance: with maxDis of 340 px and an offset
                // of 170, alpha is 255 - 127 = 128; an offset of 0 gives fully opaque 255.
                val alpha =
                    (255 - ((dis.toFloat() / maxDis) * 255).toInt())
                // Offsets at or past maxDis give zero or negative values, which are clamped to 0
                // so the background stays fully transparent.
                val alphaResult = if (alpha <= 0) 0 else alpha
                (findCachedViewById(R.id.rl_tool_bar) as RelativeLayout).background.alpha = alphaResult
            }
        })
    }


    override fun initListener() {
        // Emptied before loading so the first commodity and task replies build the rows from
        // scratch; the loading dialog opened here is dismissed by the task observer.
        contentList.clear()
        loadUserInfo()
        if (PrefsHelper.getBoolean2("LOGGED_IN", false)) showLoadingDialog()
    }

    /** SignInFragment's coin has reached the points: they are read again. */
    fun onSignInAnimationEnd() {
        // Set before reloading so the commodity reply updates the existing rows instead of
        // appending a second header and sign row.
        isCommodityRefresh = true
        loadUserInfo()
    }

    private fun loadUserInfo() {
        // Logged-out users make no request, so no popup, commodity list or sign row is built for
        // them.
        if (!PrefsHelper.getBoolean2("LOGGED_IN", false)) return
        val userApi = ApiClient.instance.create(UserApi::class.java)
        val call = userApi.getUserInfo()
        call.enqueue(object : BaseApiCallback() {
            override fun onSuccess(result: Any?) {
                val userInfoResponse = (result as RetrofitBaseBean<*>).data as UserInfoResponse?
                if (userInfoResponse != null) {
                    if (userInfoResponse.assets != null) {
                        score = userInfoResponse.assets.score.toDouble().toInt()
                        (findCachedViewById(R.id.tv_score) as TextView).text = score.toString()
                    }
                    signed = userInfoResponse.signInfo.signStatus
                    signScore = PrefsHelper.getIntOrDefault("SIGN_SCORE", 0)
                    // The old popup's infinite animators are stopped and the popup dismissed
                    // before a new one replaces it, so repeated loads do not stack popups or leave
                    // animations running.
                    signPopupWindow?.animatorSet?.cancel()
                    signPopupWindow?.animator?.cancel()
                    signPopupWindow?.dismiss()
                    val popupWindow =
                        SignPopupWindow(applicationContext, signed, signScore,
                            LoadSignStatusAction(
                                this@ScoreCenterActivity
                            )
                        )
                    signPopupWindow = popupWindow
                    // A popup is made on every load, but only an unsigned user sees it with the
                    // pulse and spin started.
                    if (!signed) {
                        val rotateBg = popupWindow.findViewById<ImageView>(R.id.iv_sign_bg)
                        val popBg = popupWindow.findViewById<ImageView>(R.id.iv_sign_pop)
                        popupWindow.animatorSet = AnimatorSet()
                        val scaleX = ObjectAnimator.ofFloat(
                            popBg, "scaleX", 0.9f, 0.8f, 0.9f
                        )
                        val scaleY = ObjectAnimator.ofFloat(
                            popBg, "scaleY", 0.9f, 0.8f, 0.9f
                        )
                        // The pulse 0.9 → 0.8 → 0.9 loops for as long as the popup is alive.
                        scaleX.repeatCount = ValueAnimator.INFINITE
                        scaleY.repeatCount = ValueAnimator.INFINITE
                        popupWindow.animatorSet?.play(scaleX)?.with(scaleY)
                        // The set's 5000 ms duration applies to both scale animators, so each 0.9
                        // → 0.8 → 0.9 pulse takes 5 seconds.
                        popupWindow.animatorSet?.setDuration(5000)?.start()
                        popupWindow.animator =
                            ObjectAnimator.ofFloat(rotateBg, "rotation", 0f, 360f)
                        popupWindow.animator?.duration = 5000
                        popupWindow.animator?.repeatCount = ValueAnimator.INFINITE
                        // A linear interpolator keeps the spin at a constant speed, with no easing
                        // pause at each 360° repeat.
                        popupWindow.animator?.interpolator = LinearInterpolator()
                        popupWindow.animator?.start()
                        popupWindow.show()
                    }
                    if (isRefresh) {
                        scoreViewModel.refresh()
                        // Requires all three rows to exist before touching index 1, where
                        // signContent sits; each commodity's enough flag is compared against the
                        // new score. isRefresh is left set here for the task observer to clear.
                        if (contentList.size > 2) {
                            val scoreContentBean = contentList[1]
                            if (scoreContentBean != null) {
                                scoreContentBean.commodityList?.forEach { s ->
                                    s.enough = score >= s.score
                                }
                                scoreAdapter.notifyItemChanged(1)
                            }
                        }
                    }
                    // 请求商品列表，结果写入 commodityCall
                    val memberViewModel = scoreViewModel
                    // The commodity request runs only when the repository, its api and the request
                    // are all non-null; the reply arrives through commodityCall.
                    val repository = memberViewModel.repository
                    if (repository != null) {
                        val liveData = memberViewModel.commodityCall
                        val api = repository.api
                        if (api != null) {
                            val commodityRequest = api.getCommodityList()
                            if (commodityRequest != null) {
                                LiveDataBinder.bind(liveData, commodityRequest)
                            }
                        }
                    }
                }
            }

            // Server messages are shown only when non-null.
            override fun showToast(text: String?) {
                text?.let { showToast(this@ScoreCenterActivity, it) }
            }
        })
    }

    /**
     * Wires the back and help buttons, then registers one observer per LiveData; each failed reply
     * shows its message, if any, as a toast.
     */
    override fun initData() {
        (findCachedViewById(R.id.iv_back) as ImageView).setOnClickListener(ClickActionListener(this, 10))
        (findCachedViewById(R.id.iv_question) as ImageView).setOnClickListener(DispatchClickListener(this, 5))
        scoreViewModel.allScoreCall.observe(
            this@ScoreCenterActivity
        ) {
            if (it.isSuccess) {
                it.data?.let { b ->
                    if (addedScore > 0 || b) {
                        ToastHelper.showToast(
                            this@ScoreCenterActivity,
                            findCachedViewById(R.id.score_container_id) as RelativeLayout,
                            "+${addedScore}积分",
                            R.mipmap.card_coupon
                        )
                    }
                    isRefresh = true
                    isCommodityRefresh = true
                    loadUserInfo()
                    addedScore = 0
                }
            } else {
                it.msg?.let { m -> showToast(this@ScoreCenterActivity, m) }
            }
        }
        scoreViewModel.scoreCall.observe(
            this@ScoreCenterActivity
        ) {
            if (it.isSuccess) {
                // The reply carries the exchange id; user info is reloaded in commodity-refresh
                // mode so each item's enough flag reflects the reduced score.
                it.data?.let { exchangeId ->
                    isCommodityRefresh = true
                    loadUserInfo()
                    if (resultCode == null || resultCode != 0) {
                        val text = SpannableString("实物礼品需填写相关收件信息，将在7个工作日内寄出。\n\n若稍后填写，可在<积分明细>中完成")
                        // The span starts at the marker and covers its 6 characters, the marker is
                        // a literal in the same string, so the index is always found.
                        text.setSpan(
                            ColoredLinkSpan(this),
                            text.indexOf("<积分明细>"),
                            text.indexOf("<积分明细>") + 6,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        CommonExchangeDialog().apply {
                            title = "确认兑换"
                            message = text
                            subMessage = "是否现在填写些信息？"
                            mode = 1
                            positiveText = "稍后填写"
                            onConfirm = {}
                            negativeText = "立即填写"
                            // The negative button runs OpenAddressAction with this exchange's id;
                            // the positive button only closes.
                            onCancel = OpenAddressAction(this@ScoreCenterActivity, exchangeId)
                        }.show(supportFragmentManager.beginTransaction(), "")
                    } else {
                        CommonExchangeDialog().apply {
                            title = "兑换成功"
                            message = "即日起1个月内有效"
                            subMessage = "您可以在<我的卡券>中查看"
                            mode = 2
                            negativeText = "确认"
                            onCancel = {}
                        }.show(supportFragmentManager.beginTransaction(), "")
                    }
                }
            } else {
                it.msg?.let { m -> showToast(this@ScoreCenterActivity, m) }
            }
        }
        scoreViewModel.downloadCall.observe(
            this@ScoreCenterActivity
        ) {
            if (it.isSuccess) {
                it.data?.let { data ->
                    val label = data["imgUrl"] as String?
                    label?.let { l ->
                        val qrCodeSaver = QrCodeSaver().apply { this.label = l }
                        Aria.download(qrCodeSaver).register()
                        MessageDialog.build(QrCodeMessageDialog(qrCodeSaver)).show()
                            ?.setDialogLifecycleCallback(DownloadDismissCallback() as DialogLifecycleCallback<MessageDialog>)
                    }
                }
            } else {
                it.msg?.let { m -> showToast(this@ScoreCenterActivity, m) }
            }
        }
        scoreViewModel.signCall.observe(
            this@ScoreCenterActivity
        ) {
            if (it.isSuccess) {
                it.data?.let { success ->
                    if (success) {
                        // The date key uses the same rule as initView, saved server date first and
                        // device date second, so it matches the key the sign row displays.
                        val serverResponseDate = PrefsHelper.getString2("SERVER_RESPONSE_DATE")
                        val date = if (!serverResponseDate.isNullOrEmpty()) {
                            serverResponseDate
                        } else {
                            SimpleDateFormat("yyyy-MM-dd").format(Date())
                        }
                        signContent.signMap[date] = true
                        scoreAdapter.notifyItemChanged(1)
                        PrefsHelper.putBoolean2("SIGN_STATUS", true)
                        // Stores and shows score plus signScore, for example 120 + 10 = 130; the
                        // score field itself keeps its old value until the next user info load.
                        PrefsHelper.putString2(
                            "SCORE", (score + signScore).toString()
                        )
                        (findCachedViewById(R.id.tv_score) as TextView).text = (score + signScore).toString()
                        signPopupWindow?.dismiss()
                        ToastHelper.showToast(
                            this@ScoreCenterActivity,
                            findCachedViewById(R.id.score_container_id) as RelativeLayout,
                            "+${signScore}积分",
                            R.mipmap.card_coupon
                        )
                    }
                }
            } else {
                it.msg?.let { m -> showToast(this@ScoreCenterActivity, m) }
            }
        }
        scoreViewModel.signStatusCall.observe(
            this@ScoreCenterActivity
        ) {
            (it.data)?.let { status ->
                signContent.signMap = status
            }
            scoreViewModel.refresh()
        }
        scoreViewModel.commodityCall.observe(
            this@ScoreCenterActivity
        ) {
            // Only code "0" counts as success; a null reply goes to the else branch.
            if (it != null && it.code == "0") {
                if (isCommodityRefresh) {
                    // Every row with a commodity list gets the new data, but the notification
                    // always targets position 1, where signContent sits.
                    for (content in contentList) {
                        if (content.commodityList != null) {
                            it.data?.forEach { s ->
                                s.enough = score >= s.score
                            }
                            content.commodityList = it.data
                            scoreAdapter.notifyItemChanged(1)
                        }
                    }
                    isCommodityRefresh = false
                } else {
                    // The first reply appends the header at 0 and signContent at 1, then requests
                    // sign status, whose observer calls refresh.
                    contentList.add(ScoreContentBean("", itemType = 2))
                    it.data?.forEach { s ->
                        s.enough = score >= s.score
                    }
                    signContent.serverDate = serverDate
                    signContent.commodityList = it.data
                    signContent.itemType = 1
                    contentList.add(signContent)
                    // 请求签到状态，结果写入 signStatusCall
                    val memberViewModel = scoreViewModel
                    val repository = memberViewModel.repository
                    if (repository != null) {
                        val liveData = memberViewModel.signStatusCall
                        val api = repository.api
                        if (api != null) {
                            val signStatusRequest = api.getSignStatus()
                            if (signStatusRequest != null) {
                                LiveDataBinder.bind(liveData, signStatusRequest)
                            }
                        }
                    }
                }
            } else {
                it.msg?.let { m -> showToast(this@ScoreCenterActivity, m) }
            }
        }
        scoreViewModel.taskCall.observe(
            this@ScoreCenterActivity
        ) {
            // Dismissed before the result is checked, so a failed reply also closes the loading
            // dialog.
            dismissLoadingDialog()
            if (it != null && it.code == "0") {
                // In refresh mode both pull gestures are finished and the task list is replaced;
                // the last position is notified because the task row is appended last.
                if (isRefresh) {
                    (findCachedViewById(R.id.srl_score) as SmartRefreshLayout).finishLoadMore()
                    (findCachedViewById(R.id.srl_score) as SmartRefreshLayout).finishRefresh()
                    for (content in contentList) {
                        if (content.taskList != null) {
                            content.taskList = it.data
                            scoreAdapter.notifyItemChanged(
                                contentList.size - 1
                            )
                        }
                    }
                    isRefresh = false
                } else {
                    // The first reply appends the task row at index 2 and only then attaches the
                    // adapter and a vertical layout manager, so the list shows once all three rows
                    // exist.
                    signContent.itemType = 1
                    contentList.add(
                        ScoreContentBean(
                            "",
                            taskList =
                            it.data,
                            itemType = 3
                        )
                    )
                    (findCachedViewById(R.id.rv_score_center) as RecyclerView).adapter = scoreAdapter
                    (findCachedViewById(R.id.rv_score_center) as RecyclerView).layoutManager = LinearLayoutManager(this)
                        .apply { orientation = RecyclerView.VERTICAL }
                }
            } else {
                it.msg?.let { m -> showToast(this@ScoreCenterActivity, m) }
            }
        }
        viewModel.objectCall.observe(
            this@ScoreCenterActivity
        ) {
            if (it.isSuccess) {
                // Any non-null data triggers a refresh in update-in-place mode; a successful reply
                // with null data does nothing.
                if (it.data != null) {
                    isRefresh = true
                    scoreViewModel.refresh()
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Unregisters from EventBus and dismisses both the popup and any pending dialog, clearing the
     * dialog reference.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        signPopupWindow?.dismiss()
        pendingTask?.dismiss()
        pendingTask = null
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EmptyMarkerI) {
        isRefresh = true
        scoreViewModel.refresh()
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EmptyMarkerL) {
        isRefresh = true
        scoreViewModel.refresh()
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
