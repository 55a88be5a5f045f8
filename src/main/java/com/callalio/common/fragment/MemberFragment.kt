/*
 * Runs a membership purchase page with two tabs. Tab 0 holds a PremiumMemberFragment and tab 2 an
 * ExclusiveMemberFragment, both placed in fragmentContainer. The page keeps each member type's
 * price, points deduction and coupon in separate fields keyed by the strings UENJOY, ENJOY and
 * PLUS. Callers push goods and coupon choices in through the set*Goods methods, setDiscountInfo
 * and the CouponHolder event, and each goods setter reloads user info, whose reply refreshes the
 * points score and reruns updateTab. A permission reply opens a bottom purchase dialog whose
 * PurchaseDialogHolder is kept in payPanel for later price updates. The EmptyMarkerE event starts
 * pollOrder, and booleanLiveData replies then either complete the purchase or give up after ten
 * unpaid replies.
 */
package com.callalio.common.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import app.api.MemberStoreApi
import app.api.PayApi2
import app.api.UserApi
import app.codec.Base64Codec
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.kongzue.dialogx.dialogs.BottomDialog
import com.soldatix.pay.android.Order
import com.soldatix.pay.android.Yipay
import com.callalio.common.R
import com.callalio.common.activity.MemberActivity
import com.callalio.common.base.BaseFragment
import com.callalio.common.bean.CheckMemberPermissionResponseBean
import com.callalio.common.bean.CouponBean
import com.callalio.common.bean.CouponResponseBean
import com.callalio.common.bean.EnjoyBean
import com.callalio.common.bean.MemberResponse
import com.callalio.common.bean.OrderBodyBean
import com.callalio.common.bean.PlusBean
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.RuleBean
import com.callalio.common.bean.UserActivityBean
import com.callalio.common.bean.UserInfoResponse
import com.callalio.common.bean.UserPermissionResponse
import com.callalio.util.BaseUtil
import dialog.DialogBindView
import app.ui.click.PurchaseDialogHolder
import app.login.model.CouponHolder
import app.login.model.EmptyMarkerA
import app.login.model.EmptyMarkerE
import app.login.model.EmptyMarkerM
import app.login.model.IdNamePair
import app.click.ClickDispatchListener
import app.click.ClickDispatcher
import helper.LiveDataRequest
import http.ApiClient
import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Timer
import ui.click.DispatchClickListener
import loading.LoadingDialog
import app.member.AgreementClickListener
import app.member.FragmentRefreshTask
import app.member.MemberClickListener
import app.member.MemberDialogBinder
import member.MemberGoodsObserver
import app.member.PaperRouteClickListener
import app.member.RouteClickListener
import app.network2.BaseApiCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util8.PrefsHelper
import util.GlideUtil
import app.playback.JsonUtils
import app.playback.ToastHelper
import util.ToastUtil2
import util.formatDecimal
import app.viewmodel.ApiViewModel

/**
 * Screen logic and state live in public vars. The UENJOY fields serve tab 0, the ENJOY fields
 * serve tab 2, and the PLUS fields are the fallback branch of every type switch. Views are reached
 * only through getCachedView.
 */
class MemberFragment : BaseFragment() {
    /**
     * Reduce amount of the last coupon that came through the CouponHolder event while tab 2 was
     * current.
     */
    var enjoyReduce: Float = 0f

    /**
     * Coupon id that setDiscountInfo stores for any type other than UENJOY or ENJOY. sortCoupons
     * flags that coupon as selected when it is asked for PLUS.
     */
    var plusCouponId = 0
    /**
     * Id from the last IdNamePair event, stored together with subjectName.
     */
    @JvmField
    var eventId: Int = 0
    var childFragment: BaseFragment? = null
    /**
     * Tab showing now: 0 is the UENJOY tab and 2 the ENJOY tab. initData seeds it from TAB_INDEX,
     * and the show*Fragment methods reset it. It selects the branch in updateTab, the permission
     * observer and the CouponHolder event, and value 1 has no branch in any of them.
     */
    var currentTab: Int = 0
    /**
     * UENJOY coupon id written by setDiscountInfo and the CouponHolder event. sortCoupons
     * pre-selects the coupon with this id.
     */
    var uenjoyCouponId: Int = 0
    var enjoyCouponId: Int = 0
    /**
     * Copy of the SUBJECT_ID preference, refreshed in initData and on EmptyMarkerM.
     */
    var prefSubjectId: Int = 0

    /**
     * Amount taken off the ENJOY price, computed as points divided by 100 with the remainder
     * dropped. enjoyDeduct holds the points used. For example, a score of 350 with max 500 gives
     * an amount of 3 and a deduct of 300.
     */
    var enjoyDeductAmount: Int = 0
    var enjoyDeduct: Int = 0
    var uenjoyReduce: Float = 0f
    var plusReduce: Float = 0f
    var plusSubjectId = 0
    var enjoySubjectId = 0
    /**
     * Undiscounted price from whichever goods setter ran last. applyCoupon always subtracts from
     * this base, so on a price of 99, picking a 10 coupon and then a 20 coupon gives 89.0 and then
     * 79.0, not 69.0.
     */
    var totalPrice = 0f
    /**
     * Non-null while polling runs. The payment observer completes a purchase only while this is
     * set.
     */
    var pollTimer: Timer? = null
    /** The position that FragmentValueSetter was last handed. */
    var selectedPosition = 0
    /**
     * Bottom purchase dialog opened by the permission handlers. It is hidden when polling ends.
     */
    var dialog: BottomDialog? = null
    /**
     * Holder bound inside the purchase dialog. setPriceMessage and applyCoupon push prices into
     * it. It stays null until a dialog binds, or if the fragment had no context at bind time.
     */
    var payPanel: PurchaseDialogHolder? = null
    /**
     * Count of non-null poll replies since pollOrder reset it to 0.
     */
    var refreshCount = 0
    /**
     * Order total given by the last setDiscountInfo call.
     */
    var discountAmount = 0f
    var enjoyScoreDeduct: MemberResponse.MemberBean.ScoreDeductBean? = null
    var plusDeductAmount = 0
    var plusDeduct = 0
    /**
     * USER_TYPE_ID preference, read again after a confirmed payment.
     */
    var userTypeId = 0
    /**
     * Memo of views found by getCachedView, keyed by resource id.
     */
    var viewCache: LinkedHashMap<Int, View> = LinkedHashMap()
    /**
     * Pay channel sent in every OrderBodyBean. It starts as WX.
     */
    var payMethod: String = "WX"
    @JvmField
    var memberList: ArrayList<MemberResponse.MemberBean> = ArrayList()
    var uenjoyMembers: ArrayList<MemberResponse.MemberBean> = ArrayList()
    @JvmField
    var plusMembers: ArrayList<MemberResponse.MemberBean> = ArrayList()
    /**
     * Per-type price strings. They start as "0" so that toFloat in updateTab succeeds before any
     * goods are set. applyCoupon overwrites them with totalPrice minus the coupon.
     */
    var plusDiscountText = "0"
    var enjoyDiscountText = "0"
    var uenjoyDiscountText = "0"
    /**
     * ENJOY goods name shown in the tab-2 dialog. plusGoodsName is the tab-0 counterpart.
     */
    var goodsName = ""
    var plusGoodsName: String = ""
    var subjectName = ""
    /**
     * Coupon page requested. Only page 1 clears couponList in the coupon observer; any other page
     * appends to it.
     */
    var pageIndex = 1
    val pageSize = 50
    @JvmField
    var couponList: ArrayList<CouponBean> = ArrayList()
    /**
     * Period between timer runs in pollOrder. The first run waits 1000 ms.
     */
    val pollIntervalMs = 2000L
    /**
     * Order number from the last successful submitOrder.
     */
    var orderNo: String? = ""
    var enjoyCouponText: String = ""
    var uenjoyCouponText: String = ""
    var plusCouponText: String = ""
    var plusScoreDeduct: MemberResponse.MemberBean.ScoreDeductBean? = null
    var score = ""
    /**
     * Coupon list given to setDiscountInfo, replaced wholesale on each call.
     */
    var resortedCoupons = ArrayList<CouponBean>()
    /**
     * Null means no coupon has been picked since the last EmptyMarkerM reset. applyCoupon stores 0
     * for a non-positive id. createOrder sends the id only when it is above 0.
     */
    var selectedCouponId: Int? = null
    /**
     * Member type sent with the order. handlePlusPermission sets it to UENJOY and
     * handleEnjoyPermission sets it to ENJOY.
     */
    var payType: String = "ENJOY"
    @JvmField
    var subjectId: Int = 0

    /** 参数属性（lazy） */
    private val settingSubjectArg by lazy { arguments?.getInt("SETTING_SUBJECT") ?: 0 }
    private val tabIndexArg by lazy { arguments?.getInt("TAB_INDEX") ?: 0 }
    private val fromHomeArg by lazy { arguments?.getBoolean("FROM_HOME", false) ?: false }
    /**
     * When true, a confirmed payment finishes the host MemberActivity and posts EmptyMarkerA.
     */
    private val fromDownloadPaperArg by lazy { arguments?.getBoolean("FROM_DOWNLOAD_PAPER") ?: false }
    private val webDefaultMonthArg by lazy { arguments?.getString("web_default_member_month") }

    override fun getLayoutId2(): Int {
        return R.layout.fragment_member
    }

    /**
     * Named companion object. The factory field exposes the companion itself as a static field for
     * Java callers.
     */
    companion object MemberFragmentFactory {
        @JvmField val factory = this
        /**
         * Packs the arguments that the lazy *Arg properties read back. A tab index of 1 is stored
         * as 0, so asking for tab 1 opens tab 0. A null fromHome leaves FROM_HOME out of the
         * bundle, and it then reads back as false.
         */
        fun newInstance(
            index: Int,
            subjectId: Int,
            fromDownloadPaper: Boolean,
            fromHome: Boolean? = false,
            webDefaultMonth: String? = null
        ): MemberFragment {
            val fragment = MemberFragment()
            val args = Bundle()
            args.putInt("TAB_INDEX", if (index == 1) 0 else index)
            args.putInt("SETTING_SUBJECT", subjectId)
            args.putBoolean("FROM_DOWNLOAD_PAPER", fromDownloadPaper)
            fromHome?.let { args.putBoolean("FROM_HOME", it) }
            webDefaultMonth?.let { args.putString("web_default_member_month", it) }
            fragment.arguments = args
            return fragment
        }

        /** 创建订单 */
        @JvmStatic
        fun createOrder(
            member: MemberFragment,
            username: String,
            amount: Int,
            subjectId: Int,
            goodsId: Int
        ) {
            // Builds the order from the fragment's current payType and payMethod. The coupon id is
            // included only when it is non-null and positive, so both null and the 0 that
            // applyCoupon stores for no coupon send null.
            if (member.selectedCouponId != null && member.selectedCouponId!! > 0) {
                member.submitOrder(
                    OrderBodyBean(
                        member.payType,
                        subjectId,
                        amount,
                        member.payMethod,
                        member.selectedCouponId,
                        username,
                        goodsId
                    )
                )
            } else {
                member.submitOrder(
                    OrderBodyBean(
                        member.payType,
                        subjectId,
                        amount,
                        member.payMethod,
                        null,
                        username,
                        goodsId
                    )
                )
            }
        }
    }

    /**
     * Created on first use and scoped to this fragment through ViewModelProviders.of(this). The
     * JvmName keeps the property getter from clashing with the getMemberViewModel function on the
     * JVM.
     */
    @get:JvmName("memberViewModel")
    private val memberViewModel: ApiViewModel by lazy {
        ViewModelProviders.of(this).get(ApiViewModel::class.java)
    }

    /**
     * Records the tab-2 goods. goodsId goes into enjoySubjectId, and the price string becomes both
     * the shown ENJOY price and the totalPrice base. enjoyDeductAmount is zeroed so the previous
     * goods' deduction is not subtracted before loadUserInfo's reply reruns updateTab. A price
     * that is not numeric makes toFloat throw NumberFormatException.
     */
    fun setEnjoyGoods(
        goodsId: Int,
        priceFragment: String,
        goodsNameFragment: String,
        subjectId: Int,
        scoreDeduct: MemberResponse.MemberBean.ScoreDeductBean?
    ) {
        enjoySubjectId = goodsId
        enjoyDiscountText = priceFragment
        totalPrice = priceFragment.toFloat()
        this.goodsName = goodsNameFragment
        this.subjectId = subjectId
        enjoyScoreDeduct = scoreDeduct
        enjoyDeductAmount = 0
        loadUserInfo()
        loadUserPermission(PrefsHelper.getInt2("SUBJECT_ID"))
    }

    /**
     * Sets the PLUS price text and the shared totalPrice base. It then refreshes user info and
     * permission, as the other goods setters do.
     */
    fun setPlusGoods(
        priceFragment: String,
        goodsNameFragment: String,
        scoreDeduct: MemberResponse.MemberBean.ScoreDeductBean?
    ) {
        plusDiscountText = priceFragment
        totalPrice = priceFragment.toFloat()
        loadUserInfo()
        loadUserPermission(PrefsHelper.getInt2("SUBJECT_ID"))
    }

    /** setUenjoyGoods under the name and parameter names the premium tab calls. */
    fun setPremiumGoods(memberId: Int, price: String, premiumDesc: String, type: MemberResponse.MemberBean.ScoreDeductBean?) =
        setUenjoyGoods(memberId, price, premiumDesc, type)

    /**
     * Tab-0 counterpart of setEnjoyGoods, kept in the plus* fields. goodsId goes to plusSubjectId,
     * the name to plusGoodsName and the deduction rule to plusScoreDeduct, all of which
     * updateTab(0) and handlePlusPermission read.
     */
    fun setUenjoyGoods(
        goodsId: Int,
        priceFragment: String,
        goodsNameFragment: String,
        scoreDeduct: MemberResponse.MemberBean.ScoreDeductBean?
    ) {
        plusSubjectId = goodsId
        uenjoyDiscountText = priceFragment
        totalPrice = priceFragment.toFloat()
        plusGoodsName = goodsNameFragment
        plusScoreDeduct = scoreDeduct
        plusDeductAmount = 0
        loadUserInfo()
        loadUserPermission(PrefsHelper.getInt2("SUBJECT_ID"))
    }

    /**
     * savingPrice is treated as a member type. UENJOY and ENJOY each store into their own text and
     * id, and any other value, null included, goes to the PLUS fields. discountAmount and
     * resortedCoupons are replaced whatever the type.
     */
    fun setDiscountInfo(
        savingPrice: String?,
        discountPriceMsg: String,
        resortCoupons: ArrayList<CouponBean>,
        couponId: Int,
        totalOrder: Float
    ) {
        if (savingPrice == "UENJOY") {
            uenjoyCouponText = discountPriceMsg
            uenjoyCouponId = couponId
        } else if (savingPrice == "ENJOY") {
            enjoyCouponText = discountPriceMsg
            enjoyCouponId = couponId
        } else {
            plusCouponText = discountPriceMsg
            plusCouponId = couponId
        }
        discountAmount = totalOrder
        resortedCoupons.clear()
        resortedCoupons.addAll(resortCoupons)
    }

    /**
     * Ranks the given list in place and returns that same list. Each coupon's rule JSON is parsed,
     * and the coupon gets useSort 2 when its memberType matches and its threshold as an Int does
     * not exceed totalPrice; otherwise it gets 1. For example, B (usable, expires sooner), A
     * (usable, expires later) and C (not usable) come out in the order B, A, C.
     */
    fun sortCoupons(
        couponList: ArrayList<CouponBean>,
        memberType: String?,
        totalPrice: Float
    ): ArrayList<CouponBean> {
        couponList.forEach {
            val ruleBean = Gson().fromJson<RuleBean>(it.rule, RuleBean::class.java)
            if ((ruleBean.memberType == memberType) && (ruleBean.threshold.toInt() <= totalPrice)) {
                it.useSort = 2
            } else {
                it.useSort = 1
            }
            // reduce is a String here, and String.toInt accepts only integer text.
            it.reducePrice = ruleBean.reduce.toInt()
            val endTime = it.endTime
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            // endTime must match the pattern yyyy-MM-dd HH:mm:ss, otherwise parse throws
            // ParseException. The millis are used as the expiry tie-break.
            it.endTimeTamp = simpleDateFormat.parse(endTime).time
            // Only the coupon matching the id stored for this memberType is flagged. Every other
            // coupon keeps whatever isSelected it already had.
            if (memberType == "UENJOY" && it.id == uenjoyCouponId) {
                it.isSelected = true
            }
            if (memberType == "PLUS" && it.id == plusCouponId) {
                it.isSelected = true
            }
            if (memberType == "ENJOY" && it.id == enjoyCouponId) {
                it.isSelected = true
            }
        }
        // 可用的排前面，其次按到期时间升序，再按减免金额降序
        couponList.sortWith(
            compareByDescending<CouponBean> { it.useSort }
                .thenBy { it.endTimeTamp }
                .thenByDescending { it.reducePrice }
        )
        return couponList
    }

    /**
     * Recomputes the points deduction for the given tab and rewrites the bottom bar. The score
     * must reach min. At or above max, all max points are used and max/100 comes off the price;
     * below max, the score is floored to hundreds. With min 100 and max 500: a score of 1234 gives
     * deduct 500 and amount 5, and a score of 350 gives amount 3 and deduct 300. A score of 80
     * sets only the deduct to 0. Tab 1 does nothing.
     */
    fun updateTab(index: Int) {
        when (index) {
            0 -> {
                /** 算积分抵扣金额 */
                if (score.isNotEmpty()) {
                    val currentScore: Int = score.toDouble().toInt()
                    if (plusScoreDeduct != null) {
                        if (plusScoreDeduct!!.available) {
                            if (currentScore >= plusScoreDeduct!!.min.toInt()) {
                                if (currentScore >= plusScoreDeduct!!.max.toInt()) {
                                    plusDeduct = plusScoreDeduct!!.max.toInt()
                                    plusDeductAmount = plusDeduct / 100
                                }
                                if (currentScore < plusScoreDeduct!!.max.toInt()) {
                                    plusDeductAmount = currentScore / 100
                                    plusDeduct = plusDeductAmount * 100
                                }
                            } else {
                                plusDeduct = 0
                            }
                        } else {
                            plusDeduct = 0
                        }
                    }
                }
                // Shows the UENJOY price minus the deduction amount, for example 99 minus 3 gives
                // 96, formatted through formatDecimal.
                val str1StringBuilder =
                    getString(R.string.uenjoy_str_bottom1) + "（" + uenjoyDiscountText.toFloat()
                        .minus(plusDeductAmount)
                        .formatDecimal() + "元）"
                (getCachedView(R.id.payStr1) as TextView).text = str1StringBuilder
                (getCachedView(R.id.discountPriceMsg) as TextView).text =
                    getString(R.string.uenjoy_str_bottom2)
            }

            1 -> {}
            2 -> {
                if (score.isNotEmpty()) {
                    val currentScore = score.toDouble().toInt()
                    if (enjoyScoreDeduct != null) {
                        if (enjoyScoreDeduct!!.available) {
                            if (currentScore >= enjoyScoreDeduct!!.min.toInt()) {
                                if (currentScore >= enjoyScoreDeduct!!.max.toInt()) {
                                    enjoyDeduct = enjoyScoreDeduct!!.max.toInt()
                                    enjoyDeductAmount = enjoyDeduct / 100
                                }
                                if (currentScore < enjoyScoreDeduct!!.max.toInt()) {
                                    enjoyDeductAmount = currentScore / 100
                                    enjoyDeduct = enjoyDeductAmount * 100
                                }
                            } else {
                                enjoyDeduct = 0
                            }
                        } else {
                            enjoyDeduct = 0
                        }
                    }
                }
                // Same bottom-bar text for ENJOY, built from enjoyDiscountText and
                // enjoyDeductAmount with the premium string resources.
                val str1StringBuilder =
                    getString(R.string.premium_str_bottom1) + "（" + enjoyDiscountText.toFloat()
                        .minus(enjoyDeductAmount)
                        .formatDecimal() + "元）"
                (getCachedView(R.id.payStr1) as TextView).text = str1StringBuilder
                (getCachedView(R.id.discountPriceMsg) as TextView).text =
                    getString(R.string.premium_str_bottom2)
            }
        }
    }

    /**
     * Cancels the timer and clears the field. This also turns off the completion branch in the
     * payment observer, which checks pollTimer. Nothing happens when no timer exists.
     */
    fun cancelPolling() {
        pollTimer?.cancel(); pollTimer = null
    }

    /**
     * Returns at once when LOGGED_IN is false. On success, and only while the fragment is added,
     * it stores the IP_RECOMMEND, avatar, RMB, POINT and SCORE preferences and fills the balance
     * views. It sets score before calling updateTab so the deduction uses the new balance. An
     * error shows its message and dismisses the loading dialog.
     */
    fun loadUserInfo() {
        if (!PrefsHelper.getBoolean2("LOGGED_IN", false)) return
        val api = ApiClient.instance.create(UserApi::class.java)
        api.getUserInfo().observeCall(object : BaseApiCallback() {
            override fun showToast(msg: String?) {
                msg?.let {
                    ToastUtil2.showToast(
                        this@MemberFragment, it
                    )
                }
                LoadingDialog.dismiss()
            }

            override fun onSuccess(body: Any?) {
                val data = body as RetrofitBaseBean<*>
                if (isAdded) {
                    LoadingDialog.dismiss()
                    val info = data.data as UserInfoResponse?
                    if (info != null) {
                        PrefsHelper.putBoolean2(
                            "IP_RECOMMEND",
                            info.setting.ipRecommend
                        )
                        val avatarUrl = info.avatar
                        avatarUrl?.let {
                            loadAvatar(it)
                            PrefsHelper.putString2("AVATAR", it)
                        }
                        info.assets?.let {
                            (getCachedView(R.id.rmbValue) as TextView).text = it.store
                            PrefsHelper.putString2("RMB", it.store)
                            PrefsHelper.putString2("POINT", it.point)
                            (getCachedView(R.id.scoreValue) as TextView).text = it.score
                            score = it.score
                            PrefsHelper.putString2("SCORE", it.score)
                        }
                        updateTab(currentTab)
                    }
                }
            }
        })
    }

    /**
     * Fetches the member level for a subject, stores its id as USER_TYPE_ID and fills the header.
     * Errors show nothing.
     */
    fun loadUserPermission(subjectId: Int) {
        val api = ApiClient.instance.create(UserApi::class.java)
        api.getUserPermission(subjectId).observeCall(object : BaseApiCallback() {
            override fun showToast(msg: String?) {}
            override fun onSuccess(body: Any?) {
                val response = body as RetrofitBaseBean<*>
                if (!isAdded) return
                val data = response.data as UserPermissionResponse?
                if (data != null) {
                    PrefsHelper.putInt2("USER_TYPE_ID", data.id)
                    val expireDate = data.expireDate
                    // Keeps only the text before the first space, so the time part is dropped.
                    // Dashes and slashes in the date become dots, and a null expiry gives an empty
                    // date.
                    val date = (if (expireDate != null) expireDate.split(" ").toTypedArray()[0] else "")
                        .replace("-", "/").replace("/", ".")
                    (getCachedView(R.id.messageMemberId) as TextView).text =
                        getString(R.string.member_id_message, date)
                    (getCachedView(R.id.userName) as TextView).text = data.name
                    // Id 1 is the free level: the badge is hidden and the free-member text
                    // replaces the expiry line. Any other id shows the badge, loaded as a bitmap
                    // into BitmapImageTarget when a context exists.
                    val raw = response.data as UserPermissionResponse?
                    if (raw?.id != null && raw.id == 1) {
                        (getCachedView(R.id.ivMemberBag) as ImageView).visibility = View.GONE
                        (getCachedView(R.id.messageMemberId) as TextView).text =
                            getString(R.string.free_member)
                    } else {
                        (getCachedView(R.id.ivMemberBag) as ImageView).visibility = View.VISIBLE
                        val ctx = context
                        if (ctx != null) {
                            Glide.with(ctx).asBitmap().load(data.icon).into(
                                BitmapImageTarget(this@MemberFragment)
                            )
                        }
                    }
                }
            }
        })
    }

    /**
     * Requests one page of coupons with status "1" and type 1, sending pageIndex and pageSize (50)
     * as strings. The reply arrives on couponLiveData, which initData observes.
     */
    fun loadCoupons() {
        val params = HashMap<String, Any>().apply {
            put("status", "1"); put("type", 1); put("pageIndex", pageIndex.toString()); put(
            "pageSize",
            pageSize.toString()
        )
        }
        memberViewModel.loadCoupons(params)
    }

    /**
     * An empty URL shows the default avatar directly. Otherwise Glide loads the image
     * circle-cropped, with the default avatar as both placeholder and error image. The chain uses
     * ?. throughout, so a null request manager loads nothing.
     */
    fun loadAvatar(url: String) {
        if (url.isNotEmpty()) {
            val options = RequestOptions.circleCropTransform()
            GlideUtil.getRequestManager(this)?.load(url)?.placeholder(R.drawable.icon_default_avatar)
                ?.apply(options)?.error(R.drawable.icon_default_avatar)
                ?.into(getCachedView(R.id.user_img) as ImageView)
        } else {
            (getCachedView(R.id.user_img) as ImageView).setImageResource(R.drawable.icon_default_avatar)
        }
    }

    /**
     * The stored USER_NAME passes through BaseUtil.strDecrypt and then Base64 decoding before it
     * is shown. The avatar comes from the AVATAR preference.
     */
    fun showUserName() {
        val avatar = PrefsHelper.getString2("AVATAR")
        loadAvatar(avatar)
        val encoded = PrefsHelper.getString2("USER_NAME")
        val decoded = BaseUtil.strDecrypt(encoded)
        val name = Base64Codec.decodeBase64(decoded)
        // Names longer than 11 characters show their first 11 characters followed by "...". Shorter
        // names show in full.
        if (name.length > 11) {
            (getCachedView(R.id.user_name) as TextView).text = "${name.substring(0, 11)}..."
        } else {
            (getCachedView(R.id.user_name) as TextView).text = name
        }
    }

    /**
     * Posts the order to the payment API. An error dismisses the loading dialog and shows its
     * message in a popup. On success, only while the fragment is added, orderNo is kept and the
     * returned Order goes to Yipay.pay with the host activity.
     */
    fun submitOrder(body: OrderBodyBean) {
        val api = ApiClient.instance.create(PayApi2::class.java)
        api.payMember(body).observeCall(object : BaseApiCallback() {
            override fun showToast(msg: String?) {
                LoadingDialog.dismiss()
                createPopupOperating(msg)
            }

            override fun onSuccess(body: Any?) {
                val data = body as RetrofitBaseBean<*>
                if (isAdded) {
                    orderNo = (data.data as Order?)?.orderNo
                    activity?.let { Yipay.pay(it, data.data as Order?) }
                }
            }
        })
    }

    /**
     * Switches to tab 2 by replacing fragmentContainer with a new ExclusiveMemberFragment. Its
     * arguments carry the goods, the coupons, the tab flag and settingSubjectId.
     * commitAllowingStateLoss lets the swap run after state is saved. An IllegalStateException
     * from the transaction is swallowed, leaving the old child in place while currentTab already
     * reads 2.
     */
    fun showExclusiveFragment(
        enjoyList: ArrayList<MemberResponse.MemberBean>,
        couponList: ArrayList<CouponBean>
    ) {
        currentTab = 2
        (getCachedView(R.id.constraintEmpty) as ConstraintLayout).visibility = View.VISIBLE
        (getCachedView(R.id.constraintNetworkError) as ConstraintLayout).visibility = View.GONE
        try {
            val fm = childFragmentManager
            val transaction = fm.beginTransaction()
            // Always true, since currentTab was set to 2 just above.
            val choiceStatus = currentTab == 2
            val settingSubjectId = settingSubjectId
            val bundle = Bundle().apply {
                putSerializable("enjoy", enjoyList); putSerializable(
                "coupon",
                couponList
            ); putBoolean(
                "choice_status",
                choiceStatus
            ); putInt("setting_subject_id", settingSubjectId)
            }
            childFragment = ExclusiveMemberFragment().apply { arguments = bundle }
            transaction.replace(R.id.fragmentContainer, childFragment!!)
            transaction.commitAllowingStateLoss()
        } catch (_: IllegalStateException) {
        }
    }

    /**
     * Tab-0 counterpart of showExclusiveFragment. The goods go under the key PREMIUM, and no
     * subject id is passed.
     */
    fun showPremiumFragment(
        premiumList: ArrayList<MemberResponse.MemberBean>,
        couponList: ArrayList<CouponBean>
    ) {
        currentTab = 0
        (getCachedView(R.id.constraintNetworkError) as ConstraintLayout).visibility = View.VISIBLE
        (getCachedView(R.id.constraintEmpty) as ConstraintLayout).visibility = View.GONE
        try {
            val fm = childFragmentManager
            val transaction = fm.beginTransaction()
            val choiceStatus = currentTab == 0
            val bundle = Bundle().apply {
                putSerializable("PREMIUM", premiumList); putSerializable(
                "coupon",
                couponList
            ); putBoolean(
                "choice_status",
                choiceStatus
            )
            }
            childFragment = PremiumMemberFragment().apply { arguments = bundle }
            transaction.replace(R.id.fragmentContainer, childFragment!!)
            transaction.commitAllowingStateLoss()
        } catch (_: IllegalStateException) {
        }
    }

    /**
     * Stores the coupon text under the given type's field; anything other than UENJOY or ENJOY
     * goes to PLUS. It then passes the text to the open dialog with null as the price argument.
     */
    fun setPriceMessage(type: String?, message: String) {
        if (type == "UENJOY") {
            uenjoyCouponText = message
            payPanel?.updatePrice(null, message)
        } else if (type == "ENJOY") {
            enjoyCouponText = message
            payPanel?.updatePrice(null, message)
        } else {
            plusCouponText = message
            payPanel?.updatePrice(null, message)
        }
    }

    /**
     * Subtracts reduce from the shared totalPrice base and pushes the new price and coupon text to
     * the open dialog. For example, a totalPrice of 199 with a reduce of 20 stores "179.0". For
     * PLUS, the updateTab(1) call has no branch, so the bottom bar is not rewritten.
     */
    fun applyCoupon(reduce: Float, type: String, couponId: Int) {
        selectedCouponId = if (couponId > 0) couponId else 0
        when (type) {
            "UENJOY" -> {
                uenjoyDiscountText =
                    (totalPrice - reduce).toString(); updateTab(0); payPanel?.updatePrice(
                uenjoyDiscountText,
                uenjoyCouponText
            )
            }

            "PLUS" -> {
                plusDiscountText =
                    (totalPrice - reduce).toString(); updateTab(1); payPanel?.updatePrice(
                plusDiscountText,
                plusCouponText
            )
            }

            else -> {
                enjoyDiscountText =
                    (totalPrice - reduce).toString(); updateTab(2); payPanel?.updatePrice(
                enjoyDiscountText,
                enjoyCouponText
            )
            }
        }
    }

    /**
     * Leaves only the coupon with this id flagged in couponList. It stores text such as 立减20元 >
     * for the type, with reduce parsed by toFloat and formatted by formatDecimal.
     */
    fun updateCouponSelection(type: String, id: Int, reduce: String) {
        for (c in couponList) {
            c.isSelected = (c.id == id)
        }
        if ("UENJOY" == type) {
            uenjoyCouponText = "立减${reduce.toFloat().formatDecimal()}元 >"
        } else if ("PLUS" == type) {
            plusCouponText = "立减${reduce.toFloat().formatDecimal()}元 >"
        } else {
            enjoyCouponText = "立减${reduce.toFloat().formatDecimal()}元 >"
        }
    }

    /**
     * Opens the tab-0 purchase dialog when the UENJOY permission is available. The agreement box
     * must be ticked first; otherwise a toast asks for it and nothing else happens. payType
     * becomes UENJOY, and the deduction is recomputed with the same rules as updateTab. An
     * unavailable permission shows its info text, if any.
     */
    fun handlePlusPermission(plusBean: PlusBean) {
        if (plusBean.available) {
            if (!(getCachedView(R.id.cbAgreementCheck) as CheckBox).isChecked) {
                val context = context
                if (context != null) {
                    ToastHelper.showToast(
                        context,
                        getCachedView(R.id.member_container_id) as RelativeLayout,
                        getString(R.string.common_agree_member_protocal),
                        R.drawable.bg_toast_layout
                    )
                }
                return
            }
            payType = "UENJOY"
            if (score.isNotEmpty()) {
                val curScore = score.toDouble().toInt()
                if (plusScoreDeduct != null) {
                    if (plusScoreDeduct!!.available) {
                        when {
                            curScore >= plusScoreDeduct!!.min.toInt() -> {
                                if (curScore >= plusScoreDeduct!!.max.toInt()) {
                                    plusDeduct = plusScoreDeduct!!.max.toInt()
                                    plusDeductAmount = plusDeduct / 100
                                }
                                if (curScore < plusScoreDeduct!!.max.toInt()) {
                                    plusDeductAmount = curScore / 100; plusDeduct =
                                        plusDeductAmount * 100
                                }
                            }

                            else -> plusDeduct = 0
                        }
                    } else {
                        plusDeduct = 0
                    }
                }
            }

            // The holder is built when the dialog binds its view. It therefore reads the price,
            // coupon and deduction fields as they are at bind time, and payPanel keeps it for
            // later price updates.
            val dialogBinder = object : DialogBindView<BottomDialog>(R.layout.item_dialog_bottom) {
                override fun onBind(dialog: BottomDialog, v: View) {
                    val context = this@MemberFragment.context
                    val payHolder = context?.let {
                        PurchaseDialogHolder(
                            dialog, v, it, "UENJOY",
                            uenjoyDiscountText, plusGoodsName, selectedCouponId, uenjoyCouponText,
                            totalPrice.toString(), plusDeduct, plusDeductAmount.toString(),
                            PlusPayChannelCallback(this@MemberFragment),
                            UEnjoyCouponAction(this@MemberFragment),
                            MemberSecondCountSetter(this@MemberFragment)
                        )
                    }
                    payPanel = payHolder
                }
            }
            dialog = BottomDialog.show(dialogBinder)
            dialog?.setAllowInterceptTouch(false)
        } else {
            plusBean.info?.let { msg ->
                context?.let { ctx ->
                    ToastHelper.showToast(
                        ctx,
                        getCachedView(R.id.member_container_id) as RelativeLayout,
                        msg,
                        R.drawable.bg_toast_layout
                    )
                }
            }
        }
    }

    /**
     * Scans the ENJOY entries for one matching subjectId, and only acts while tab 2 is current. A
     * match that is unavailable, or any match while the agreement is unticked, shows a toast and
     * the scan continues, so duplicate subject ids can each toast. The first match that passes
     * both checks opens the dialog and ends the scan.
     */
    fun handleEnjoyPermission(enjoyList: ArrayList<EnjoyBean>) {
        for (member in enjoyList) {
            if (subjectId == member.subjectId && currentTab == 2) {
                if (!member.available) {
                    member.info?.let { msg ->
                        context?.let { ctx ->
                            ToastHelper.showToast(
                                ctx,
                                getCachedView(R.id.member_container_id) as RelativeLayout,
                                msg,
                                R.drawable.bg_toast_layout
                            )
                        }
                    }
                    continue
                }
                if (!(getCachedView(R.id.cbAgreementCheck) as CheckBox).isChecked) {
                    val context = context
                    if (context != null) {
                        ToastHelper.showToast(
                            context,
                            getCachedView(R.id.member_container_id) as RelativeLayout,
                            getString(R.string.common_agree_member_protocal),
                            R.drawable.bg_toast_layout
                        )
                    }
                    continue
                }
                payType = "ENJOY"
                if (score.isNotEmpty()) {
                    val curScore = score.toDouble().toInt()
                    if (enjoyScoreDeduct != null) {
                        if (enjoyScoreDeduct!!.available) {
                            when {
                                curScore >= enjoyScoreDeduct!!.min.toInt() -> {
                                    if (curScore >= enjoyScoreDeduct!!.max.toInt()) {
                                        enjoyDeduct = enjoyScoreDeduct!!.max.toInt()
                                        enjoyDeductAmount = enjoyDeduct / 100
                                    }
                                    if (curScore < enjoyScoreDeduct!!.max.toInt()) {
                                        enjoyDeductAmount = curScore / 100
                                        enjoyDeduct = enjoyDeductAmount * 100
                                    }
                                }

                                else -> enjoyDeduct = 0
                            }
                        } else {
                            enjoyDeduct = 0
                        }
                    }
                }

                // ENJOY version of the dialog binding. It uses the goods name, ENJOY texts and
                // deduction, with MemberPayChannelCallback, EnjoyCouponAction and
                // MemberCountSetter.
                val dialogBinder = object : DialogBindView<BottomDialog>(R.layout.item_dialog_bottom) {
                    override fun onBind(dialog: BottomDialog, v: View) {
                        val context = this@MemberFragment.context
                        val payHolder = context?.let {
                            PurchaseDialogHolder(
                                dialog, v, it, "ENJOY",
                                enjoyDiscountText, goodsName, selectedCouponId, enjoyCouponText,
                                totalPrice.toString(), enjoyDeduct, enjoyDeductAmount.toString(),
                                MemberPayChannelCallback(this@MemberFragment),
                                EnjoyCouponAction(this@MemberFragment),
                                MemberCountSetter(this@MemberFragment)
                            )
                        }
                        payPanel = payHolder
                    }
                }
                dialog = BottomDialog.show(dialogBinder)
                dialog?.setAllowInterceptTouch(false)
                break
            }
        }
    }

    /**
     * Sizes the top spacer to the platform status_bar_height dimension, or 0 when that resource is
     * missing. The back arrow is hidden when the page is opened from home; otherwise its clicks go
     * to ClickDispatchListener with code 6.
     */
    override fun initView() {
        (getCachedView(R.id.icon_return) as TextView).visibility = View.VISIBLE
        val topSpaceView = getCachedView(R.id.view_top)!!
        topSpaceView.run {
            visibility = View.VISIBLE
            layoutParams = this.layoutParams.apply {
                val resources = context.resources
                val resId = resources.getIdentifier(
                    "status_bar_height",
                    "dimen",
                    "android"
                )
                height = if (resId > 0) {
                    resources.getDimensionPixelSize(resId)
                } else 0
            }
        }
        if (fromHomeArg) {
            (getCachedView(R.id.ivBackArrow) as ImageView).visibility = View.GONE
        } else {
            (getCachedView(R.id.ivBackArrow) as ImageView).visibility = View.VISIBLE
            (getCachedView(R.id.ivBackArrow) as ImageView).setOnClickListener(
                ClickDispatchListener(this, 6)
            )
        }
    }

    /**
     * showLoadingError comes first, then loadCoupons. The coupon reply goes on to request the
     * member goods in the couponLiveData observer.
     */
    override fun initListener() {
        showLoadingError()
        loadCoupons()
    }

    /**
     * Seeds the tab from its argument and refreshes the subject and user name. It then registers
     * the observers, with this fragment as lifecycle owner, and the click listeners.
     */
    override fun initData() {
        currentTab = tabIndexArg
        prefSubjectId = PrefsHelper.getInt2("SUBJECT_ID")
        showUserName()
        // 轮询支付结果：支付成功则刷新会员信息，累计 10 次未成功则提示超时
        memberViewModel.booleanLiveData.observe(this) {
            // Only a successful reply carrying a non-null Boolean counts as one poll reply.
            if (it.isSuccess) {
                val pay = (it.data as RetrofitBaseBean<*>?)?.data as Boolean?
                pay?.let {
                    refreshCount += 1
                    if (pay) {
                        // Completion runs only while a timer exists, so a true reply that arrives
                        // after cancelPolling is ignored.
                        if (pollTimer != null) {
                            LoadingDialog.dismiss()
                            dialog?.hide()
                            cancelPolling()
                            loadUserInfo()
                            userTypeId = PrefsHelper.getIntOrDefault("USER_TYPE_ID", 0)
                            loadUserPermission(PrefsHelper.getInt2("SUBJECT_ID"))
                            // Requests the user activity only when the repository and its API are
                            // both present. The reply lands on userActivityLiveData2, whose
                            // observer opens MemberDialogBinder.
                            val viewModel = getMemberViewModel()
                            val repository = viewModel.repository
                            if (repository != null) {
                                val liveData = viewModel.userActivityLiveData2
                                val service = repository.api
                                if (service != null) {
                                    val observable = service.getUserActivity()
                                    if (observable != null) {
                                        LiveDataRequest.request(liveData, observable)
                                    }
                                }
                            }
                            if (fromDownloadPaperArg) {
                                (activity as MemberActivity?)?.finish()
                                EventBus.getDefault().post(EmptyMarkerA())
                            }
                        }
                    } else if (refreshCount >= 10) {
                        LoadingDialog.dismiss()
                        dialog?.hide()
                        cancelPolling()
                        loadUserInfo()
                        context?.let { ctx ->
                            ToastHelper.showToast(
                                ctx,
                                getCachedView(R.id.member_container_id) as RelativeLayout,
                                getString(R.string.common_order_status_overtime_msg),
                                R.drawable.bg_toast_layout
                            )
                        }
                    }
                }
            } else {
                // A failed request ends polling at once and shows the same timeout message.
                LoadingDialog.dismiss(); dialog?.hide(); cancelPolling()
                context?.let { ctx ->
                    ToastHelper.showToast(
                        ctx,
                        getCachedView(R.id.member_container_id) as RelativeLayout,
                        getString(R.string.common_order_status_overtime_msg),
                        R.drawable.bg_toast_layout
                    )
                }
            }
        }

        // Acts only on a successful, non-null reply. Tab 0 checks the UENJOY permission and tab 2
        // the ENJOY list. All three permissions are then cached as JSON, with UENJOY stored under
        // PREMIUM_PERMISSION.
        memberViewModel.memberPermissionLiveData.observe(this) {
            if (!it.isSuccess) return@observe
            val data = (it.data as RetrofitBaseBean<*>?)?.data as CheckMemberPermissionResponseBean?
                ?: return@observe
            if (currentTab == 0) handlePlusPermission(data.uenjoy)
            if (currentTab == 2) handleEnjoyPermission(data.enjoy)
            PrefsHelper.putString2(
                "PREMIUM_PERMISSION",
                JsonUtils.toJson(data.uenjoy, object : TypeToken<PlusBean>() {}.type)
            )
            PrefsHelper.putString2(
                "PLUS_PERMISSION",
                JsonUtils.toJson(data.plus, object : TypeToken<PlusBean>() {}.type)
            )
            PrefsHelper.putString2(
                "ENJOY_PERMISSION",
                JsonUtils.toJson(data.enjoy, object : TypeToken<ArrayList<EnjoyBean>>() {}.type)
            )
        }

        // A successful reply with data opens MemberDialogBinder. A failure shows its message, or a
        // generic data error.
        memberViewModel.userActivityLiveData2.observe(this) {
            if (it.isSuccess) {
                ((it.data as RetrofitBaseBean<*>?)?.data as UserActivityBean?)?.let { data ->
                    BottomDialog.show(MemberDialogBinder(data, this@MemberFragment))
                }
            } else {
                createPopupOperating(it.msg ?: getString(R.string.common_data_error))
            }
        }

        (getCachedView(R.id.rlyMemberBill) as AppCompatTextView).setOnClickListener(MemberClickListener(this, 0))
        (getCachedView(R.id.tvMemberAgreementText) as AppCompatTextView).setOnClickListener(
            AgreementClickListener(this, 0)
        )
        (getCachedView(R.id.tvActivityLabel) as AppCompatTextView).setOnClickListener(
            ClickDispatcher(this, 11)
        )
        (getCachedView(R.id.rlyPersonalInfo) as AppCompatTextView).setOnClickListener(
            DispatchClickListener(this, 10)
        )
        (getCachedView(R.id.rlyRecharge) as TextView).setOnClickListener(RouteClickListener.DEPOSIT)
        (getCachedView(R.id.rlyExchangeCode) as TextView).setOnClickListener(
            PaperRouteClickListener.CDKEY
        )

        // Each successful page then requests the member goods, whose reply MemberGoodsObserver
        // handles. A failure dismisses the loading dialog and shows the reply's message or a
        // generic error.
        memberViewModel.couponLiveData.observe(this) {
            if (it.isSuccess) {
                ((it.data as RetrofitBaseBean<*>?)?.data as CouponResponseBean?)?.let { response ->
                    if (pageIndex == 1) couponList.clear()
                    response.list?.let { list -> couponList.addAll(list) }
                    val api = ApiClient.instance.create(MemberStoreApi::class.java)
                    api.memberPay().observeCall(MemberGoodsObserver(this))
                }
            } else {
                LoadingDialog.dismiss()
                createPopupOperating((it.data as RetrofitBaseBean<*>?)?.msg ?: getString(R.string.common_data_error))
            }
        }

        (getCachedView(R.id.payStr1) as TextView).setOnClickListener(
            MemberClickListener(this, 1)
        )
        (getCachedView(R.id.discountPriceMsg) as TextView).setOnClickListener(
            AgreementClickListener(this, 1)
        )
    }

    /**
     * Cancels the timer so polling stops with the fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        pollTimer?.let { it.cancel(); pollTimer = null }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: IdNamePair) {
        eventId = event.id
        subjectName = event.subjectName
    }

    /**
     * Applies a coupon chosen elsewhere; a null coupon does nothing. On tab 0 or 2, the id and
     * reduce are recorded and the coupon text is rewritten before applyCoupon runs, so the dialog
     * gets the new text. applyCoupon is keyed by the rule's own memberType, not by the tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CouponHolder) {
        event.coupon?.let {
            val rule = Gson().fromJson<RuleBean>(it.rule, RuleBean::class.java)
            when (currentTab) {
                0 -> {
                    uenjoyCouponId = it.id
                    uenjoyReduce = rule.reduce.toFloat()
                    updateCouponSelection("UENJOY", it.id, rule.reduce)
                }

                2 -> {
                    enjoyCouponId = it.id
                    enjoyReduce = rule.reduce.toFloat()
                    updateCouponSelection("ENJOY", it.id, rule.reduce)
                }
            }
            applyCoupon(rule.reduce.toFloat(), rule.memberType, it.id)
        }
    }

    /**
     * Sticky, so it is also delivered when posted before this subscriber existed. It resets paging
     * and the coupon choice and reloads the name and coupons. It then removes itself so it is not
     * delivered again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: EmptyMarkerM) {
        pageIndex = 1
        selectedCouponId = null
        prefSubjectId = PrefsHelper.getInt2("SUBJECT_ID")
        showUserName()
        loadCoupons()
        EventBus.getDefault().removeStickyEvent(event)
    }

    /** 开始轮询支付结果 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EmptyMarkerE) {
        // MemberActivity posts its payment's success to every subscriber: only its own page polls.
        // The member tab hears of its own payments from MainActivity (pollOrder).
        if (activity !is MemberActivity) return
        pollOrder()
    }

    /**
     * Resets the reply counter, then schedules FragmentRefreshTask after 1000 ms and every
     * pollIntervalMs after that.
     */
    fun pollOrder() {
        refreshCount = 0
        pollTimer = Timer()
        pollTimer?.schedule(FragmentRefreshTask(this), 1000L, pollIntervalMs)
    }

    /**
     * Returns null, caching nothing, when the fragment has no view or the id is absent. Nothing in
     * this class clears viewCache, so once a view is found it is returned on every later call.
     */
    fun getCachedView(resId: Int): View? {
        if (viewCache.containsKey(resId)) return viewCache[resId]
        val view = view?.findViewById<View>(resId) ?: return null
        viewCache[resId] = view
        return view
    }

    fun getMemberViewModel(): ApiViewModel = memberViewModel
    /**
     * SETTING_SUBJECT argument, passed to the exclusive tab as setting_subject_id.
     */
    val settingSubjectId: Int get() = settingSubjectArg

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }
}
