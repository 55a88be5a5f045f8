/*
 * Runs the membership purchase screen, where a logged-in user picks a PLUS or ENJOY membership,
 * applies a coupon and score points, pays, and then waits for the order to be confirmed. initData
 * builds the header, shows one of two member fragments and wires LiveData observers for coupons,
 * permissions and payment polling. setPlusGoods and setEnjoyGoods store the chosen goods and
 * reload user info, whose result recalculates the confirm-button price through refreshPriceText.
 * The permission observer opens a pay dialog, createOrder submits the order, Yipay handles
 * payment, and onActivityResult starts a Timer whose poll results the pollResult observer counts
 * until success, ten failed replies or an error. Many mutable fields are shared state across these
 * steps, chiefly memberType, couponId, the deduction fields and pollTimer.
 */
package com.callalio.me.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.kongzue.dialogx.dialogs.BottomDialog
import com.soldatix.pay.android.Order
import com.soldatix.pay.android.Yipay
import com.callalio.common.base.BaseActivity
import com.callalio.common.base.BaseFragment
import com.callalio.common.bean.CheckMemberPermissionResponseBean
import com.callalio.common.bean.CouponBean
import com.callalio.common.bean.EnjoyBean
import com.callalio.common.bean.MemberResponse
import com.callalio.common.bean.OrderBodyBean
import com.callalio.common.bean.PlusBean
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.RuleBean
import com.callalio.common.bean.UserInfoResponse
import com.callalio.common.bean.UserPermissionResponse
import com.callalio.common.util.BaseUtil
import com.callalio.common.view.CommonToolbar
import com.callalio.me.R
import com.callalio.me.fragment.ExclusiveMemberFragment
import com.callalio.me.fragment.PLUSMemberFragment
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap
import java.util.Timer
import java.util.Comparator
import clicks.DialogClickListener
import listeners.ClickListener
import listeners.TextClickListener
import listeners.CloseClickListener
import deduction.DeductionPanel
import events.CouponEvent
import events.SubjectEvent
import events.SubjectEventPost
import network.RetrofitClient
import prefs.SpUtil
import api.CouponApi
import api.OrderApi
import api.UserApi
import naming.UserNameUtil
import utils.CommonUtil
import utils.JsonUtil
import utils.TipUtil
import toast.ToastUtil2
import coupons.CouponViewModel
import member.IntentClickListener
import member.OkClickListener
import member.PollTimerTask
import member.CouponListCallback
import subjects.SubjectViewModel
import statusbar.StatusBarUtil
import loading.LoadingUtil
import callback.ApiCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Reachable through ARouter at "/me/MemberActivity". Almost all state lives in public mutable
 * fields, so helpers outside the class, such as the click listeners and the companion createOrder,
 * read and write it directly.
 */
@Route(path = "/me/MemberActivity")
class MemberActivity : BaseActivity() {
    /**
     * DEFAULT_INDEX is the tab used when the launching intent has no "member_tab_index" extra; any
     * value other than 1 opens the ENJOY fragment.
     */
    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Builds the order body from the activity's current memberTypeCode, payType and couponId
         * plus the goods passed in, then hands it to submitOrder.
         */
        @JvmStatic
        fun createOrder(
            activity: MemberActivity,
            goodsName: String?,
            subjectId: Int,
            goodsId: Int,
            deductPoints: Int
        ) {
            // applyCoupon stores 0 when no coupon is chosen, so a couponId of 0 or null sends null
            // in the order body, and only an id above 0 is sent. For example, couponId 15 is sent
            // as 15, while 0 is sent as null.
            val selectedCouponId = activity.couponId
            if (selectedCouponId != null && selectedCouponId > 0) {
                activity.submitOrder(
                    OrderBodyBean(
                        activity.memberTypeCode, goodsId, subjectId, activity.payType,
                        activity.couponId, goodsName, deductPoints
                    )
                )
            } else {
                activity.submitOrder(
                    OrderBodyBean(
                        activity.memberTypeCode, goodsId, subjectId, activity.payType,
                        null, goodsName, deductPoints
                    )
                )
            }
        }
    }

    /**
     * Both view models are created on first access and scoped to this activity, so the observers
     * in initData and the fragments' shared data use the same instances.
     */
    val couponViewModel: CouponViewModel by lazy {
        ViewModelProviders.of(this).get(CouponViewModel::class.java)
    }
    val subjectViewModel: SubjectViewModel by lazy {
        ViewModelProviders.of(this).get(SubjectViewModel::class.java)
    }
    /**
     * Holds the latest PLUS permission reply. It is only set when the permission result arrives
     * while the PLUS tab is active.
     */
    var permissionBean: CheckMemberPermissionResponseBean? = null
    var subjectId = 0
    var settingSubjectId = 0
    var enjoySubjectId = 0
    var plusGoodsId = 0
    var enjoyGoodsId = 0
    var plusReduce = 0f
    var originalPrice = 0f
    /**
     * Nullable because it stays null until the first coupon event; after that applyCoupon keeps it
     * at 0 or a positive id.
     */
    var couponId: Int? = null
    var plusCouponId = 0
    var enjoyCouponId = 0
    var enjoyReduce = 0f
    var eventSubjectId = 0
    /**
     * A non-null pollTimer means a payment poll is running. The pollResult observer checks this
     * before acting on a success reply.
     */
    var pollTimer: Timer? = null
    /**
     * Counts non-null poll replies since payment success. Ten unsuccessful replies end the poll
     * with a timeout tip.
     */
    var pollCount = 0
    /**
     * Set by closeTimer when it stops a running poll, so that createTimer restarts that poll and
     * no other.
     */
    var pollPaused = false
    var payDialog: BottomDialog? = null
    var deductionPanel: DeductionPanel? = null
    var plusDeductPoints = 0     // PLUS 积分抵扣点数
    var plusDeductAmount = 0f     // PLUS 抵扣金额
    var enjoyDeductAmount = 0f    // ENJOY 抵扣金额
    var enjoyDeductPoints = 0    // ENJOY 积分抵扣点数
    /**
     * Score-deduction rules (available, min, max) of the selected PLUS and ENJOY goods, received
     * through setPlusGoods and setEnjoyGoods. When null, no points are deducted.
     */
    var plusScoreDeduct: com.callalio.common.bean.MemberResponse.MemberBean.ScoreDeductBean? = null
    var enjoyScoreDeduct: com.callalio.common.bean.MemberResponse.MemberBean.ScoreDeductBean? = null
    //是否是试卷下载页跳转过来的
    var isFromDownloadPaper: Boolean = false
    var discountAmount = 0f
    /**
     * Backs getCachedView. Keys are view ids.
     */
    val viewCache = LinkedHashMap<Int, View>()
    /**
     * Payment channel code placed into every order body built by createOrder.
     */
    var payType: String = "WX"
    var memberType: Int = 0          // 0=未选择，1=PLUS，2=ENJOY
    var currentFragment: BaseFragment? = null
    var plusMembers = arrayListOf<MemberResponse.MemberBean>()
    var enjoyMembers = arrayListOf<MemberResponse.MemberBean>()
    var plusPrice = "0"
    var enjoyPrice = "0"
    var plusGoodsName = ""
    var enjoyGoodsName = ""
    var pageIndex = 1
    val pageSize = 50
    var subjectName = ""
    var coupons: ArrayList<CouponBean> = arrayListOf()
    /**
     * The payment poll first fires 1000 ms after it is scheduled and then repeats every 2000 ms.
     */
    val POLL_INTERVAL_MS = 2000L
    var orderNo: String? = ""
    /**
     * Set to "PLUS" or "ENJOY" by the permission observer just before the pay dialog opens, so an
     * order created from that dialog uses the type that was checked.
     */
    var memberTypeCode = "ENJOY"
    var enjoyDiscountMsg: String = ""
    var plusDiscountMsg: String = ""
    /**
     * The user's score as the server string, set in loadUserInfo. Empty means no deduction is
     * calculated. It is parsed as a double and truncated, so "1234.7" counts as 1234 points.
     */
    var scoreInput: String = ""
    /**
     * Receives a copy of the re-sorted coupon list in updateCouponSelection. The same instance is
     * kept and refilled each time.
     */
    var sortedCoupons = ArrayList<CouponBean>()

    override fun getLayoutId() = R.layout.activity_memberinfo
    override fun initViews() {}
    override fun initStatusBar() {
        StatusBarUtil.init(this)
    }
    /**
     * Requests the first coupon page (status "1", type 1, 50 per page). The loading indicator
     * shown here is hidden by later network callbacks such as loadUserInfo.
     */
    override fun loadData() {
        showLoading()
        // Page index and size are sent as strings, while type is sent as the number 1.
        val couponRequest = hashMapOf<String, Any>(
            "status" to "1",
            "type" to 1,
            "pageIndex" to pageIndex.toString(),
            "pageSize" to pageSize.toString()
        )
        couponViewModel.loadCoupons(couponRequest)
    }

    // 从缓存中取 View，没有则查找并缓存
    fun getCachedView(id: Int): View? {
        var view = viewCache[id]
        // A null from findViewById is not stored, so a missing view is looked up again on every
        // call instead of being cached as absent.
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    /**
     * Sets up the screen after the base class has loaded the layout. Users who are not logged in
     * are sent to the login screen and this activity closes before any view or observer is
     * touched.
     */
    override fun initData() {
        if (!SpUtil.getBoolean("LOGGED_IN", false)) {
            ARouter.getInstance().build("/login/LoginByMobileActivity").navigation()
            finish()
            // Returning here matters because everything below assumes a logged-in user and a live
            // activity.
            return
        }
        subjectId = SpUtil.getInt("SUBJECT_ID")
        // The intent may carry the starting tab, the subject to preselect in the ENJOY fragment,
        // and whether the user came from the paper download page. The download-page flag makes a
        // successful payment close this screen.
        val index = intent?.getIntExtra("member_tab_index", DEFAULT_INDEX) ?: DEFAULT_INDEX
        settingSubjectId = intent?.getIntExtra("subject_id", 0) ?: 0
        isFromDownloadPaper = intent?.getBooleanExtra("IS_FROM_DOWNLOAD_PAPER", false) ?: false
        // Widths are set before first layout and set again in onConfigurationChanged, because they
        // depend on the current display width.
        adjustTextWidths()
        (getCachedView(R.id.toolbar) as CommonToolbar).setTitle(R.string.title_member_choice)
        val cachedAvatar = SpUtil.getString("AVATAR")
        loadAvatar(cachedAvatar)
        var userName = UserNameUtil.format(BaseUtil.decrypt(SpUtil.getString("USER_NAME")))
        // Names longer than 11 characters are cut to 11 and followed by "...". A name of exactly 11
        // is shown whole.
        if (userName.length > 11) {
            (getCachedView(R.id.tvNickName) as TextView).text =
                userName.substring(0, 11) + "..."
        } else {
            (getCachedView(R.id.tvNickName) as TextView).text = userName
        }
        // Both fragments receive the member and coupon lists as they are at this point, which are
        // still the empty initial lists.
        if (index == 1) {
            showPlusFragment(plusMembers, coupons)
        } else {
            showEnjoyFragment(enjoyMembers, coupons)
        }

        // Handles each payment-status reply produced while polling. On success it stops the poll
        // and refreshes the profile and member status. If the reply fails, or after ten
        // unsuccessful replies, it stops the poll and shows the timeout message.
        couponViewModel.pollResult.observe(this, Observer { response ->
            if (response.isSuccess()) {
                // A reply with null data returns before pollCount is incremented, so such replies
                // do not count toward the limit of ten.
                var isSuccess = response.data?.data ?: return@Observer
                pollCount++
                if (isSuccess) {
                    // A success that arrives after the timer was cancelled or paused (pollTimer
                    // null) is ignored, so the refresh and finish steps run at most once per poll.
                    if (pollTimer != null) {
                        hideLoading()
                        payDialog?.hide()
                        cancelPollTimer()
                        loadUserInfo()
                        loadMemberStatus(SpUtil.getInt("SUBJECT_ID"))
                        if (isFromDownloadPaper) {
                            finish()
                            // The SubjectEventPost event is posted after finish() is requested, so
                            // subscribers are told about the purchase as this screen closes.
                            EventBus.getDefault().post(SubjectEventPost())
                        }
                    }
                } else {
                    // pollCount counts both true and false replies. With the first poll at 1 s and
                    // one every 2 s, the tenth reply is expected about 19 s after payment.
                    if (pollCount >= 10) {
                        hideLoading()
                        payDialog?.hide()
                        cancelPollTimer()
                        loadUserInfo()
                        TipUtil.show(
                            this,
                            getCachedView(R.id.member_container_id) as RelativeLayout,
                            getString(R.string.common_order_status_overtime_msg),
                            R.mipmap.icon_error
                        )
                    }
                }
            } else {
                // A failed reply ends the poll immediately and shows the same timeout text as
                // running out of attempts.
                hideLoading()
                payDialog?.hide()
                cancelPollTimer()
                TipUtil.show(
                    this,
                    getCachedView(R.id.member_container_id) as RelativeLayout,
                    getString(R.string.common_order_status_overtime_msg),
                    R.mipmap.icon_error
                )
            }
        })
        // Reacts to the membership-permission check. For the active tab, it either shows why
        // purchase is blocked or, once the agreement box is ticked, computes the score deduction
        // and opens that tab's pay dialog. Both permission parts are then cached in preferences as
        // JSON.
        subjectViewModel.permissionResult.observe(this, Observer { response ->
            if (response.isSuccess()) {
                response.data?.data ?: return@Observer
                if (memberType == 1) {
                    permissionBean = response.data?.data
                    permissionBean?.plus?.let {
                        if (it.available) {
                            // The agreement checkbox is checked only after availability is
                            // confirmed, so an unavailable plan shows its info text even if the
                            // box is unticked.
                            if (!(getCachedView(R.id.cbAgree) as CheckBox).isChecked) {
                                TipUtil.show(
                                    this,
                                    getCachedView(R.id.member_container_id) as RelativeLayout,
                                    getString(R.string.common_agree_member_protocal),
                                    R.mipmap.icon_error
                                )
                                return@let
                            }
                            memberTypeCode = "PLUS"
                            if (scoreInput.isNotEmpty()) {
                                // The points are clamped into [min, max]. For example, min 100,
                                // max 5000 and score "1234" give 1234 points and round(12.34 × 10)
                                // / 10 = 12.3 off. A score of 8000 gives 5000 points and 50.0 off.
                                val points = scoreInput.toDouble().toInt()
                                val scoreDeductBean = plusScoreDeduct
                                if (scoreDeductBean != null) {
                                    if (scoreDeductBean.available) {
                                        if (points >= scoreDeductBean.min) {
                                            //最大可抵扣点数
                                            if (points >= scoreDeductBean.max) {
                                                plusDeductPoints = scoreDeductBean.max
                                                //可以使用的最大额度
                                                plusDeductAmount = Math.round((plusDeductPoints / 100f) * 10) / 10f
                                            }
                                            if (points < scoreDeductBean.max) {
                                                plusDeductPoints = points
                                                plusDeductAmount = Math.round((plusDeductPoints / 100f) * 10) / 10f
                                            }
                                        } else {
                                            // A score below min, or a deduction that is
                                            // unavailable, resets the points to 0.
                                            plusDeductPoints = 0
                                        }
                                    } else {
                                        plusDeductPoints = 0
                                    }
                                }
                            }
                            // Touch interception is disabled on the dialog once it is shown, and
                            // the dialog is kept in payDialog so the poll handlers can hide it.
                            payDialog = BottomDialog.show(PlusPayDialog(this))
                            payDialog?.setAllowInterceptTouch(false)
                        } else {
                            it.info?.let { info ->
                                TipUtil.show(
                                    this,
                                    getCachedView(R.id.member_container_id) as RelativeLayout,
                                    info,
                                    R.mipmap.icon_error
                                )
                            }
                        }

                    }
                }
                // Both branches use if rather than else, so a memberType other than 1 or 2 opens
                // no dialog but still updates the permission cache below.
                if (memberType == 2) {
                    response.data?.data?.enjoy?.let { enjoyList ->
                        for (enjoyBean in enjoyList) {
                            // Only entries whose subject matches the subject of the selected ENJOY
                            // goods are considered. The re-check of memberType inside the loop
                            // repeats the outer condition.
                            if (enjoySubjectId == enjoyBean.subjectId && memberType == 2) {
                                if (enjoyBean.available) {
                                    if (!(getCachedView(R.id.cbAgree) as CheckBox).isChecked) {
                                        TipUtil.show(
                                            this,
                                            getCachedView(R.id.member_container_id) as RelativeLayout,
                                            getString(R.string.common_agree_member_protocal),
                                            R.mipmap.icon_error
                                        )
                                        // With the box unticked, the loop moves on to later
                                        // entries, so a list with several matching entries can
                                        // show the agreement tip more than once.
                                        continue
                                    }
                                    memberTypeCode = "ENJOY"
                                    if (scoreInput.isNotEmpty()) {
                                        val points = scoreInput.toDouble().toInt()
                                        val scoreDeductBean = enjoyScoreDeduct
                                        if (scoreDeductBean != null) {
                                            if (scoreDeductBean.available) {
                                                if (points >= scoreDeductBean.min) {
                                                    //最大可抵扣点数
                                                    if (points >= scoreDeductBean.max) {
                                                        enjoyDeductPoints = scoreDeductBean.max
                                                        //可以使用的最大额度
                                                        enjoyDeductAmount = Math.round((enjoyDeductPoints / 100f) * 10) / 10f
                                                    }
                                                    if (points < scoreDeductBean.max) {
                                                        enjoyDeductPoints = points
                                                        enjoyDeductAmount = Math.round((enjoyDeductPoints / 100f) * 10) / 10f
                                                    }
                                                } else {
                                                    enjoyDeductPoints = 0
                                                }
                                            } else {
                                                enjoyDeductPoints = 0
                                            }
                                        }
                                    }
                                    payDialog = BottomDialog.show(EnjoyPayDialog(this))
                                    payDialog?.setAllowInterceptTouch(false)
                                    // The break stops the loop after the first matching entry that
                                    // is available, so at most one pay dialog opens per reply.
                                    break
                                }
                                // Reached only for a matching entry that is not available. The
                                // available path either continues or breaks before this point.
                                enjoyBean.info?.let { info ->
                                    TipUtil.show(
                                        this,
                                        getCachedView(R.id.member_container_id) as RelativeLayout,
                                        info,
                                        R.mipmap.icon_error
                                    )
                                }
                            }
                        }
                    }
                }
                // 缓存权限
                SpUtil.put(
                    "PLUS_PERMISSION",
                    JsonUtil.toJson(
                        response.data?.data?.plus,
                        object : TypeToken<PlusBean>() {}.type
                    )
                )
                // The enjoy part is serialized as a list of EnjoyBean, while the plus part is a
                // single PlusBean. The keys differ, so each is read back under its own type.
                SpUtil.put(
                    "ENJOY_PERMISSION",
                    JsonUtil.toJson(
                        response.data?.data?.enjoy,
                        object : TypeToken<ArrayList<EnjoyBean>>() {}.type
                    )
                )
            }
        })
        (getCachedView(R.id.tvPlusContent) as TextView).setOnClickListener(IntentClickListener(this,0))
        (getCachedView(R.id.tvEnjoyContent) as TextView).setOnClickListener(OkClickListener(this,0))
        (getCachedView(R.id.tvContentPlus) as TextView).setOnClickListener(DialogClickListener(this,27))
        (getCachedView(R.id.tvContentEnjoy) as TextView).setOnClickListener(ClickListener(this,29))
        (getCachedView(R.id.tvAgreement) as TextView).setOnClickListener(TextClickListener(this,27))
        (getCachedView(R.id.tvCouponChoice) as TextView).setOnClickListener(CloseClickListener(this,24))
        // Collects coupon pages. Page 1 replaces the stored coupons, and later pages are appended.
        // After each page, a second coupon-list request is sent whose reply goes to
        // CouponListCallback.
        couponViewModel.couponResult.observe(this, Observer { response ->
            val data = response.data
            if (data != null && data.data != null) {
                // pageIndex is not changed in the shown code, so each result currently replaces
                // the list.
                if (pageIndex == 1) this.coupons.clear()
                data.data!!.list?.let { coupons.addAll(it) }
                RetrofitClient.retrofit.create(CouponApi::class.java).getCouponList()
                    .enqueue(CouponListCallback(this))
            }
        })

        (getCachedView(R.id.tvConfirmPayment) as TextView).setOnClickListener(IntentClickListener(this,1))
        (getCachedView(R.id.tvDeduction) as TextView).setOnClickListener(OkClickListener(this,1))
    }
    /**
     * Creates the order on the server. On success it keeps orderNo and launches the Yipay payment.
     * The payment outcome is handled in onActivityResult under Yipay.REQUEST_CODE_PAYMENT.
     */
    fun submitOrder(bean: OrderBodyBean) {
        RetrofitClient.retrofit.create(OrderApi::class.java)
            .createOrder(bean)
            .enqueue(object : ApiCallback<RetrofitBaseBean<Order>> {
                override fun onSuccess(result: RetrofitBaseBean<Order>) {
                    orderNo = result.data?.orderNo
                    Yipay.pay(this@MemberActivity, result.data)
                }

                // Only the error path hides LoadingUtil's indicator here. The success path leaves
                // it to the payment flow.
                override fun onError(message: String?) {
                    LoadingUtil.hide()
                    showError(message)
                }
            })
    }
    /**
     * Refreshes the profile: avatar, balances and score. It then recalculates the confirm-button
     * price, because the score limits the deduction. Users who are not logged in get no request.
     */
    fun loadUserInfo() {
        if (!SpUtil.getBoolean("LOGGED_IN", false)) return
        RetrofitClient.retrofit.create(UserApi::class.java)
            .getUserInfo()
            .enqueue(object : ApiCallback<RetrofitBaseBean<UserInfoResponse?>> {
                // Loading is hidden before the null and lifecycle checks, so the indicator goes
                // away even when the reply is dropped.
                override fun onSuccess(result: RetrofitBaseBean<UserInfoResponse?>) {
                    hideLoading()
                    result.data ?: return
                    // Views are not touched once the activity is finishing or destroyed, because
                    // the reply can arrive after the user has left.
                    if (isDestroyed || isFinishing) return
                    SpUtil.putBoolean("IP_RECOMMEND", result.data!!.setting.ipRecommend)
                    result.data!!.avatar?.let { avatar ->
                        loadAvatar(avatar)
                        SpUtil.put("AVATAR", avatar)
                    }
                    // When assets are missing, the balance and score views and the scoreInput
                    // field keep their previous values.
                    if (result.data!!.assets != null) {
                        var rmb = result.data!!.assets.store
                        (getCachedView(R.id.tvRMB) as TextView).text = rmb
                        SpUtil.put("RMB", rmb)
                        SpUtil.put("POINT", result.data!!.assets.point)
                        (getCachedView(R.id.tvIntegralNum) as TextView).text =
                            result.data!!.assets.score
                        // scoreInput feeds both refreshPriceText and the permission observer's
                        // deduction calculation.
                        scoreInput = result.data!!.assets.score
                        SpUtil.put("SCORE", result.data!!.assets.score)
                    }
                    // Recalculates using the active tab, so after setPlusGoods or setEnjoyGoods
                    // the button shows the new price minus points.
                    refreshPriceText(memberType)
                }

                override fun onError(message: String?) {
                    message?.let {
                        ToastUtil2.show(this@MemberActivity, message)
                    }
                    hideLoading()
                }
            })
    }
    /**
     * Sets each of the four description TextViews to 56% of the current display width. For
     * example, a 1080 px wide screen gives (1080 × 0.56).toInt() = 604 px.
     */
    fun adjustTextWidths() {
        val layoutParams = (getCachedView(R.id.tvPlusContent) as TextView).layoutParams
        layoutParams.width = (this@MemberActivity.windowManager.defaultDisplay.width * 0.56).toInt()
        (this@MemberActivity.getCachedView(R.id.tvPlusContent) as TextView).layoutParams =
            layoutParams
        val layoutParams2 = (getCachedView(R.id.tvEnjoyContent) as TextView).layoutParams
        layoutParams2.width = (this@MemberActivity.windowManager.defaultDisplay.width * 0.56).toInt()
        (this@MemberActivity.getCachedView(R.id.tvEnjoyContent) as TextView).layoutParams =
            layoutParams2
        val layoutParams3 = (getCachedView(R.id.tvContentPlus) as TextView).layoutParams
        layoutParams3.width = (this@MemberActivity.windowManager.defaultDisplay.width * 0.56).toInt()
        (this@MemberActivity.getCachedView(R.id.tvContentPlus) as TextView).layoutParams =
            layoutParams3
        val layoutParams4 = (getCachedView(R.id.tvContentEnjoy) as TextView).layoutParams
        layoutParams4.width = (this@MemberActivity.windowManager.defaultDisplay.width * 0.56).toInt()
        (this@MemberActivity.getCachedView(R.id.tvContentEnjoy) as TextView).layoutParams =
            layoutParams4
    }
    /**
     * Shows the user's current membership type, expiry and icon for a subject. Errors are ignored,
     * so the previous values stay on screen.
     */
    fun loadMemberStatus(id: Int) {
        RetrofitClient.retrofit.create(UserApi::class.java).getMemberStatus(id)
            .enqueue(object : ApiCallback<RetrofitBaseBean<UserPermissionResponse>> {
                override fun onSuccess(result: RetrofitBaseBean<UserPermissionResponse>) {
                    result.data?.let {
                        // Keeps the part before the first space and turns dashes, and any slashes,
                        // into dots. So "yyyy-MM-dd HH:mm:ss" becomes "yyyy.MM.dd", and a missing
                        // date becomes an empty string.
                        val date =
                            (it.expireDate?.split(" ")?.get(0) ?: "").replace("-", "/")
                                .replace("/", ".")
                        (getCachedView(R.id.tvInValidTime) as TextView).text =
                            getString(
                                R.string.user_info_invalid_time,
                                date
                            )
                        val id = it.id
                        (getCachedView(R.id.tvMemberType) as TextView).text = it.name
                        // Id 1 is treated as no membership: the icon is hidden and the expiry text
                        // is replaced with the no-member string.
                        if (result.data?.id == 1) {
                            (getCachedView(R.id.ivMemberTypeIcon) as ImageView).visibility =
                                View.GONE
                            (getCachedView(R.id.tvInValidTime) as TextView).text = getString(
                                R.string.user_info_no_member
                            )
                        } else {
                            (getCachedView(R.id.ivMemberTypeIcon) as ImageView).visibility =
                                View.VISIBLE
                            // The icon is loaded as a Bitmap into a SimpleTarget that sets it on
                            // the view looked up through the cache.
                            Glide.with(this@MemberActivity).asBitmap()
                                .load(it.icon).into(object : SimpleTarget<Bitmap>() {
                                    override fun onResourceReady(
                                        resource: Bitmap,
                                        transition: Transition<in Bitmap>?
                                    ) {
                                        (getCachedView(R.id.ivMemberTypeIcon) as ImageView)
                                            .setImageBitmap(resource)
                                    }
                                })
                        }
                    }
                }

                override fun onError(message: String?) {}
            })
    }
    /**
     * An empty URL shows the default head image directly. Otherwise Glide loads the URL as a
     * circle, with the default image shown while loading and on error.
     */
    fun loadAvatar(url: String) {
        if (url.isNotEmpty()) {
            Glide.with(this).load(url)
                .placeholder(R.mipmap.icon_default_head)
                .apply(RequestOptions.circleCropTransform())
                .error(R.mipmap.icon_default_head)
                .into(getCachedView(R.id.civAvatar) as ImageView)
        } else {
            (getCachedView(R.id.civAvatar) as ImageView)
                .setImageResource(R.mipmap.icon_default_head)
        }
    }
    /**
     * Recalculates the score deduction for tab 1 (PLUS) or 2 (ENJOY) and writes "label（price −
     * deduction元）" on the confirm button. Any other id changes nothing.
     */
    fun refreshPriceText(id: Int) {
        val deductText: String
        when (id) {
            1 -> {
                // When scoreInput is empty or the rules are null, the previous deduction is kept.
                if (scoreInput.isNotEmpty()) {
                    val scoreDeductBean = plusScoreDeduct
                    if (scoreDeductBean != null) {
                        if (scoreDeductBean.available) {
                            // The same clamping as in the permission observer. For example, score
                            // "300" with min 100 and max 500 gives 300 points, 3.0 off.
                            if (scoreInput.toDouble().toInt() >= scoreDeductBean.min) {
                                //最大可抵扣点数
                                if (scoreInput.toDouble().toInt() >= scoreDeductBean.max) {
                                    plusDeductPoints = scoreDeductBean.max
                                    //可以使用的最大额度
                                    plusDeductAmount = Math.round((plusDeductPoints / 100f) * 10) / 10f
                                }
                                if (scoreInput.toDouble().toInt() < scoreDeductBean.max) {
                                    plusDeductPoints = scoreInput.toDouble().toInt()
                                    plusDeductAmount = Math.round((plusDeductPoints / 100f) * 10) / 10f
                                }
                            } else {
                                // For PLUS, a score below min or an unavailable deduction clears
                                // both points and amount, so the button shows the full price.
                                plusDeductPoints = 0
                                plusDeductAmount = 0f
                            }
                        } else {
                            plusDeductPoints = 0
                            plusDeductAmount = 0f
                        }
                    }
                }
                // For example, plusPrice "89.0" with plusDeductAmount 12.3 passes 76.7 to
                // CommonUtil.formatPrice.
                val confirmText = getString(R.string.confirm_pay_plus) +
                        "（${CommonUtil.formatPrice(plusPrice.toFloat() - plusDeductAmount)}元）"
                (getCachedView(R.id.tvConfirmPayment) as TextView).text = confirmText
                deductText = getString(R.string.deduction_price_label)
                (getCachedView(R.id.tvDeduction) as TextView).text = deductText
            }
            // The ENJOY branch computes the same way as PLUS, using the enjoy fields and the enjoy
            // price.
            2 -> {
                if (scoreInput.isNotEmpty()) {
                    val scoreDeductBean = enjoyScoreDeduct
                    if (scoreDeductBean != null) {
                        if (scoreDeductBean.available) {
                            if (scoreInput.toDouble().toInt() >= scoreDeductBean.min) {
                                //最大可抵扣点数
                                if (scoreInput.toDouble().toInt() >= scoreDeductBean.max) {
                                    enjoyDeductPoints = scoreDeductBean.max
                                    //可以使用的最大额度
                                    enjoyDeductAmount = Math.round((enjoyDeductPoints / 100f) * 10) / 10f

                                }
                                if (scoreInput.toDouble().toInt() < scoreDeductBean.max) {
                                    enjoyDeductPoints = scoreInput.toDouble().toInt()
                                    enjoyDeductAmount = Math.round((enjoyDeductPoints / 100f) * 10) / 10f
                                }
                            } else {
                                enjoyDeductPoints = 0
                            }
                        } else {
                            enjoyDeductPoints = 0
                        }
                    }
                }

                val confirmText = getString(R.string.confirm_pay_enjoy) +
                        "（${CommonUtil.formatPrice(enjoyPrice.toFloat() - enjoyDeductAmount)}元）"
                (getCachedView(R.id.tvConfirmPayment) as TextView).text = confirmText
                // The deduction row uses a different string resource for each tab:
                // deduction_price_label for PLUS and deduction_price for ENJOY.
                deductText = getString(R.string.deduction_price)
                (getCachedView(R.id.tvDeduction) as TextView).text = deductText
            }
        }

    }
    /**
     * Switches to the PLUS tab. memberType is set first because the permission observer and
     * refreshPriceText branch on it. The tab header is swapped and the content frame is replaced
     * with a new PLUSMemberFragment.
     */
    fun showPlusFragment(
        plusList: ArrayList<MemberResponse.MemberBean>,
        couponList: ArrayList<CouponBean>
    ) {
        memberType = 1

        (getCachedView(R.id.ivEnjoyMember) as RelativeLayout).visibility =
            View.GONE
        (getCachedView(R.id.ivPlusMember) as RelativeLayout).visibility =
            View.VISIBLE
        //获取fragment管理器
        val supportFragmentManager: FragmentManager = supportFragmentManager
        //开启事务
        val transaction = supportFragmentManager.beginTransaction()
        // memberType was just set to 1, so choice_status is true here.
        val choiceStatus = memberType == 1
        val fragment = PLUSMemberFragment()
        val bundle = Bundle()
        // The lists are passed through putSerializable with the same keys each fragment reads
        // under "plus"/"enjoy" and "coupon".
        bundle.putSerializable("plus", plusList)
        bundle.putSerializable("coupon", couponList)
        bundle.putBoolean("choice_status", choiceStatus)
        fragment.arguments = bundle
        currentFragment = fragment
        transaction.replace(R.id.flFragmentContent, fragment)
        //执行提交操作
        transaction.commit()
    }
    /**
     * Switches to the ENJOY tab in the same way as showPlusFragment. It also passes the subject id
     * from the intent so the fragment can start on that subject.
     */
    fun showEnjoyFragment(
        enjoyList: ArrayList<MemberResponse.MemberBean>,
        couponList: ArrayList<CouponBean>
    ) {
        memberType = 2
        (getCachedView(R.id.ivEnjoyMember) as RelativeLayout).visibility =
            View.VISIBLE
        (getCachedView(R.id.ivPlusMember) as RelativeLayout).visibility =
            View.GONE
        //获取fragment管理器
        val supportFragmentManager: FragmentManager = supportFragmentManager
        //开启事务
        val transaction = supportFragmentManager.beginTransaction()
        // memberType was just set to 2, so choice_status is true here as well.
        val choiceStatus = memberType != 1
        val fragment = ExclusiveMemberFragment()
        val bundle = Bundle()
        bundle.putSerializable("enjoy", enjoyList)
        bundle.putSerializable("coupon", couponList)
        bundle.putBoolean("choice_status", choiceStatus)
        bundle.putInt("setting_subject_id", settingSubjectId)
        fragment.arguments = bundle
        currentFragment = fragment
        transaction.replace(R.id.flFragmentContent, fragment)
        //执行提交操作
        transaction.commit()
    }
    /**
     * Marks only the coupon with the given id as selected. The reduction is stored as a display
     * string, "立减" + formatted price + "元 >", for the PLUS or ENJOY tab. msg must parse as a
     * Float.
     */
    fun applyCouponSelection(tag: String, id: Int, msg: String) {
        coupons.forEach {
            if (it.id == id) it.isSelected = true else it.isSelected = false
        }
        if (tag == "PLUS") {
            // Any tag other than "PLUS" writes the ENJOY message.
            plusDiscountMsg = "立减" + CommonUtil.formatPrice(msg.toFloat()) + "元 >"
        } else {
            enjoyDiscountMsg = "立减" + CommonUtil.formatPrice(msg.toFloat()) + "元 >"
        }
    }
    /**
     * Applies a coupon reduction to the goods last set by setPlusGoods or setEnjoyGoods. The new
     * price is originalPrice minus the reduction, stored as a Float string. For example, 99 − 10
     * gives "89.0". The button text and the deduction panel are then refreshed.
     */
    fun applyCoupon(deductionPrice: Float, type: String, id: Int) {
        // Ids of 0 or less are stored as 0, which createOrder then sends as no coupon.
        couponId = if (id > 0) id else 0
        if (type == "PLUS") {
            // originalPrice is shared by both types and holds whichever goods were set last, so
            // the type passed in should match the goods last set.
            plusPrice = (originalPrice - deductionPrice).toString()
            refreshPriceText(1)
            deductionPanel?.refresh(plusPrice, plusDiscountMsg)
        } else {
            enjoyPrice = (originalPrice - deductionPrice).toString()
            refreshPriceText(2)
            deductionPanel?.refresh(enjoyPrice, enjoyDiscountMsg)
        }
    }
    /** updateCouponSelection under the name the member pages call. */
    fun updateDiscount(type: String?, message: String, coupons: ArrayList<CouponBean>, couponId: Int, price: Float) =
        updateCouponSelection(type, message, coupons, couponId, price)

    /** A running order poll pauses while the coupon dialog is open (closeTimer) and goes on after it (createTimer). */
    fun closeTimer() {
        // Records whether a poll was running before stopping it. Replies that arrive during the
        // pause are ignored because pollTimer is null.
        pollPaused = pollTimer != null
        cancelPollTimer()
    }

    fun createTimer() {
        // Restarts only a poll that closeTimer stopped. pollCount is not reset, so replies before
        // the pause still count toward the limit of ten.
        if (!pollPaused) return
        pollPaused = false
        pollTimer = Timer().also { it.schedule(PollTimerTask(this), 1000L, POLL_INTERVAL_MS) }
    }

    fun showError(message: String?) {
        message?.let { ToastUtil2.show(this, it) }
    }

    /**
     * Clearing the field is what the pollResult observer checks. Without it, a late success reply
     * would trigger the refresh and finish path again.
     */
    fun cancelPollTimer() {
        pollTimer?.cancel()
        pollTimer = null
    }

    /**
     * Stores the discount message and coupon id for one type, the discount amount, and a copy of
     * the re-sorted coupons. A type other than "ENJOY", including null, is stored as PLUS.
     */
    fun updateCouponSelection(
        type: String?,
        discountPriceMsg: String,
        resortCoupons: ArrayList<CouponBean>,
        selectedCouponId: Int,
        discount: Float
    ) {
        if (type == "ENJOY") {
            enjoyDiscountMsg = discountPriceMsg
            enjoyCouponId = selectedCouponId
        } else {
            plusDiscountMsg = discountPriceMsg
            plusCouponId = selectedCouponId
        }
        discountAmount = discount
        sortedCoupons.clear()
        sortedCoupons.addAll(resortCoupons)
    }

    /**
     * Records the ENJOY goods picked in the fragment and resets its score deduction amount. It
     * then reloads user info and member status, and that reply recalculates the button price with
     * the new rules.
     */
    fun setEnjoyGoods(
        goodsId: Int,
        priceFragment: String,
        goodsNameFragment: String,
        goodsSubjectId: Int,
        scoreDeduct: MemberResponse.MemberBean.ScoreDeductBean?
    ) {
        enjoyGoodsId = goodsId
        enjoyPrice = priceFragment
        // Also overwrites the shared originalPrice used by applyCoupon. A non-numeric price string
        // throws here.
        originalPrice = priceFragment.toFloat()
        enjoyGoodsName = goodsNameFragment
        enjoySubjectId = goodsSubjectId
        enjoyScoreDeduct = scoreDeduct
        enjoyDeductAmount = 0f
        loadUserInfo()
        loadMemberStatus(SpUtil.getInt("SUBJECT_ID"))
    }

    /**
     * Updates the stored message for the type and refreshes the panel text. The null price
     * argument is passed so the panel updates only the message.
     */
    fun setDiscountMessage(type: String?, message: String) {
        if (type == "ENJOY") {
            enjoyDiscountMsg = message
            deductionPanel?.refresh(null, message)
        } else {
            plusDiscountMsg = message
            deductionPanel?.refresh(null, message)
        }
    }

    /**
     * The PLUS counterpart of setEnjoyGoods. It takes no subject id because PLUS permission is a
     * single entry, not matched by subject.
     */
    fun setPlusGoods(
        goodsId: Int,
        priceFragment: String,
        goodsNameFragment: String,
        scoreDeduct: MemberResponse.MemberBean.ScoreDeductBean?
    ) {
        plusGoodsId = goodsId
        plusPrice = priceFragment
        originalPrice = priceFragment.toFloat()
        plusGoodsName = goodsNameFragment
        plusScoreDeduct = scoreDeduct
        plusDeductAmount = 0f
        loadUserInfo()
        loadMemberStatus(SpUtil.getInt("SUBJECT_ID"))
    }

    /**
     * EventBus subscriber run on the main thread. It stores the subject chosen elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SubjectEvent) {
        eventSubjectId = event.subjectId
        subjectName = event.subjectName
    }

    /**
     * Handles a coupon picked in the coupon list. The rule JSON gives the reduction. The currently
     * shown tab decides which coupon id and message are stored, while the rule's own memberType
     * decides which price applyCoupon reduces.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CouponEvent) {
        event.coupon?.let { coupon ->
            val rule = Gson().fromJson(coupon.rule, RuleBean::class.java)
            if (memberType == 1) {
                plusCouponId = coupon.id
                plusReduce = rule.reduce.toFloat()
                applyCouponSelection("PLUS", coupon.id, rule.reduce.toString())
            } else {
                enjoyCouponId = coupon.id
                enjoyReduce = rule.reduce.toFloat()
                applyCouponSelection("ENJOY", coupon.id, rule.reduce.toString())
            }
            // rule.memberType selects the branch in applyCoupon, where any value other than "PLUS"
            // reduces the ENJOY price.
            applyCoupon(rule.reduce.toFloat(), rule.memberType, coupon.id)
        }
    }

    /**
     * Handles results from started activities. Result code 1000 shows the timeout tip whatever the
     * request was. Payment results are handled only when the request code is
     * Yipay.REQUEST_CODE_PAYMENT and the result is RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 1000) {
            TipUtil.show(
                this,
                getCachedView(R.id.member_container_id) as RelativeLayout,
                getString(R.string.common_order_status_overtime_msg),
                R.mipmap.icon_error
            )
        } else if (requestCode == Yipay.REQUEST_CODE_PAYMENT && resultCode == Activity.RESULT_OK) {
            var payResult = data?.extras?.getString("pay_result")
            val errorMsg = data?.extras?.getString("error_msg")
            val extraMsg = data?.extras?.getString("extra_msg")
            // "success" starts polling the order status, "cancel" is silent, and "fail" and
            // "invalid" show tips. Any other value falls through to an alert that shows the raw
            // result.
            when (payResult) {
                "success" -> {
                    TipUtil.show(
                        this,
                        getCachedView(R.id.member_container_id) as RelativeLayout,
                        "支付成功",
                        R.mipmap.icon_success
                    )
                    System.currentTimeMillis()
                    showLoading()
                    // 轮询支付结果
                    pollCount = 0
                    val timer = Timer()
                    pollTimer = timer
                    // The timer runs PollTimerTask on its own background thread. The replies
                    // arrive through couponViewModel.pollResult, which is observed on the main
                    // thread.
                    timer.schedule(PollTimerTask(this), 1000L, POLL_INTERVAL_MS)
                    return
                }
                "cancel" -> return
                "fail" -> {
                    TipUtil.show(
                        this,
                        getCachedView(R.id.member_container_id) as RelativeLayout,
                        "支付失败",
                        R.mipmap.icon_error
                    )
                    return
                }
                "invalid" -> {
                    TipUtil.show(
                        this,
                        getCachedView(R.id.member_container_id) as RelativeLayout,
                        "支付客户端未安装",
                        R.mipmap.icon_error
                    )
                    return
                }
            }
            // For a result value not listed above, error_msg and extra_msg are appended on new
            // lines. For example, "x" with error "e" and no extra gives "x\ne".
            if (errorMsg != null && errorMsg.isNotEmpty()) {
                payResult = payResult + "\n" + errorMsg
            }
            val message = if (extraMsg != null && extraMsg.isNotEmpty()) payResult + "\n" + extraMsg else payResult
            val builder = AlertDialog.Builder(this)
            builder.setMessage(message)
            builder.setTitle("提示")
            builder.setPositiveButton("OK", null)
            builder.create().show()
        }
    }

    override fun onResume() { super.onResume() }
    /**
     * Both orientations trigger the same width recalculation, because the display width changes
     * when the screen rotates.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            adjustTextWidths()
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            adjustTextWidths()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only devices that CommonUtil reports as tablets may rotate with the sensor.
        if (CommonUtil.isPad(this)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }
    }
    /**
     * Cancelling here stops the background timer from polling after the screen is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (pollTimer != null) {
            pollTimer?.cancel()
            pollTimer = null
        }
    }

    /**
     * Orders coupons by useSort, highest first, so coupons marked usable (2) come before unusable
     * ones (1).
     */
    private class CouponUseSortComparator : Comparator<CouponBean> {
        override fun compare(o1: CouponBean, o2: CouponBean): Int {
            val compare = o2.useSort.compareTo(o1.useSort)
            return compare
        }
    }

    /**
     * Breaks useSort ties by end timestamp, earliest first, so coupons that expire soonest are
     * listed first.
     */
    private class CouponEndTimeComparator(
        val couponUseSortComparator: CouponUseSortComparator
    ) : Comparator<CouponBean> {
        override fun compare(o1: CouponBean, o2: CouponBean): Int {
            val compare = couponUseSortComparator.compare(o1, o2)
            if (compare == 0) {
                val compare2 = o1.endTimeTamp.compareTo(o2.endTimeTamp)
                return compare2
            }
            return compare
        }
    }

    /**
     * The last tie-breaker puts the largest reduction first. The full order is usable first, then
     * soonest expiry, then largest reduction.
     */
    private class CouponReducePriceComparator(
        val couponEndTimeComparator: CouponEndTimeComparator
    ) : Comparator<CouponBean> {
        override fun compare(o1: CouponBean, o2: CouponBean): Int {
            val compare = couponEndTimeComparator.compare(o1, o2)
            if (compare == 0) {
                val compare2 = o2.reducePrice.compareTo(o1.reducePrice)
                return compare2
            }
            return compare
        }
    }

    /**
     * Marks each coupon with usability, reduction and end time for the given type and price, flags
     * the stored selected coupon, and sorts the list in place. The returned list is the same
     * object that was passed in.
     */
    fun sortCoupons(
        couponList: ArrayList<CouponBean>,
        tag: String?,
        price: Float
    ): ArrayList<CouponBean> {
        couponList.forEach {
            val ruleObj = Gson().fromJson(it.rule, RuleBean::class.java)
            // A coupon is usable when its rule matches the type and its threshold (as Int) is at
            // most the price. For example, with a price of 99, a threshold of 100 is unusable and
            // a threshold of 99 is usable.
            if (ruleObj.memberType == tag && ruleObj.threshold.toInt() <= price) {
                it.useSort = 2
            } else {
                it.useSort = 1
            }
            it.reducePrice = ruleObj.reduce.toInt()
            val date = it.endTime
            // SimpleDateFormat.parse throws ParseException for an endTime that does not match
            // "yyyy-MM-dd HH:mm:ss".
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            it.endTimeTamp = sdf.parse(date).time
            // The stored coupon is marked selected, but other coupons keep whatever selection flag
            // they already had.
            if (tag == "PLUS" && it.id == plusCouponId) {
                it.isSelected = true
            }
            if (tag == "ENJOY" && it.id == enjoyCouponId) {
                it.isSelected = true
            }
        }
        val comparator1 = CouponUseSortComparator()
        val comparator2 =
            CouponEndTimeComparator(comparator1)
        val comparator3 =
            CouponReducePriceComparator(comparator2)
        // The combined comparator applies useSort, then end time, then reduction.
        Collections.sort(couponList, comparator3)
        return couponList
    }

}
