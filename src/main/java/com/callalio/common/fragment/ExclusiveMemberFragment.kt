/*
 * Shows the ENJOY membership tier inside a parent MemberFragment: it lists the member goods passed
 * in the arguments, picks the best coupon for the selected good's price, and reports the chosen
 * good, the reduction and the coupon id back to the parent. initView sizes views from the display
 * width, initListener starts the menu load and an ENJOY operating request, and initData fills the
 * coupon list, replays any preselected good and observes the menu and help-content LiveData.
 * updateCoupons, clearCouponSelection and the CouponHolder event handler share the coupon state:
 * selectedCouponId, maxReduce and each coupon's selected flag. Each of them pushes its result to
 * the parent through applyCoupon. The parent cast may yield null, so most calls on it are
 * null-guarded.
 */
package com.callalio.common.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.MainApi
import api.ApiClient
import app.codec.Base64Codec
import app.login.model.CouponHolder
import app.member.ExclusiveMemberCallback
import app.member.SetLayoutVisibilityRunnable
import app.member.SetTextRunnable
import app.click.ViewClickHandler
import app.playback.ImageUtils
import app.playback.showFragmentToast
import app.ui.adapter.MemberAdapter
import app.ui3.SpacingItemDecoration
import app.util8.PrefsHelper
import app.viewmodel.ApiViewModel
import com.google.gson.Gson
import com.callalio.common.R
import com.callalio.common.base.BaseFragment
import com.callalio.common.bean.CouponBean
import com.callalio.common.bean.MemberResponse.MemberBean
import com.callalio.common.bean.MenuResponseBean
import com.callalio.common.bean.RuleBean
import com.callalio.common.dialog.SubjectDialog
import com.callalio.common.view.WrapGridLayoutManager
import com.callalio.util.BaseUtil
import router.RouterHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ExclusiveMemberFragment : BaseFragment() {

    /**
     * Dismissed in onDestroy if it is still added; the JvmField and the accessor pair expose the
     * same field.
     */
    @JvmField var subjectDialog: SubjectDialog? = null
    fun getSubjectDialog() = subjectDialog
    fun setSubjectDialog(dialog: SubjectDialog?) { subjectDialog = dialog }
    @JvmField var subjectId = 0
    @JvmField var linkUrl = ""
    /**
     * Largest reduce among ENJOY coupons whose threshold is at or below the selected price; it is
     * shown in the "no coupon selected" text.
     */
    private var maxReduce = 0.0F
    /**
     * The argument must be present, because casting null to this non-null list type throws.
     */
    private val enjoyMembers by lazy { arguments?.getSerializable("enjoy") as ArrayList<MemberBean> }
    private val enjoyCoupons by lazy { arguments?.getSerializable("coupon") as ArrayList<CouponBean> }
    /**
     * Zero means no coupon is selected, and zero is what the parent receives in that case.
     */
    var selectedCouponId = 0
    private var selectedMemberId = 0
    /**
     * Stays 0 until replaySelectPrice copies a positive eventId from the parent.
     */
    private var enjoyEventId = 0
    var selectedPrice: String = ""
    private var selectedDesc: String = ""
    /**
     * Nullable; only an explicit true lets updateCoupons apply the best coupon automatically.
     */
    private val choiceStatus by lazy { arguments?.getBoolean("choice_status") }
    val apiViewModel: ApiViewModel by lazy { ViewModelProviders.of(this).get(ApiViewModel::class.java) }
    private val menuAdapter by lazy { ExclusiveMemberMenuAdapter(this) }
    private val settingSubjectId: Int by lazy { arguments?.getInt("setting_subject_id") ?: 0 }
    private var memberTitle = ""
    private var coupons = ArrayList<CouponBean>()
    private val menus: ArrayList<MenuResponseBean> = ArrayList()
    var helpTitle = ""
    /**
     * Once updateCoupons has run on a non-empty list, this refers to the same list object as
     * coupons, not a copy.
     */
    var sortedCoupons = ArrayList<CouponBean>()

    companion object {
        const val ZERO_VALUE = 0
        // Serves as the "not set" bound for the parent's coupon id, reduce and event id.
        private const val UNSET_INDEX = 0
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_member_exclusive
    }

    override fun initView() {
        requireView().findViewById<AppCompatImageView>(R.id.iv_member_banner).setImageResource(R.drawable.bg_exclusive_member)
        requireView().findViewById<RecyclerView>(R.id.rv_exclusive_menu).apply {
            this.layoutManager = LinearLayoutManager(this@ExclusiveMemberFragment.context).apply {
                orientation = LinearLayout.VERTICAL
            }
            adapter = menuAdapter
        }
        requireView().findViewById<TextView>(R.id.tv_question_consult).apply {
            this.layoutParams = this.layoutParams.apply {
                // Worked example: on a 1080 px wide display this gives 604 px (1080 × 0.56 =
                // 604.8, truncated).
                width = (activity?.windowManager?.defaultDisplay?.width!! * 0.56).toInt()
            }
        }
        val width = activity?.windowManager?.defaultDisplay?.width!!
        // For 1080 px this is 583 px of left margin for the change-subject button.
        val margin = (width * 0.54).toInt()
        requireView().findViewById<TextView>(R.id.tv_change_subject).apply {
            (this.layoutParams as RelativeLayout.LayoutParams).setMargins(margin, 0, 0, 0)
        }
        if (settingSubjectId > 0) {
            // When a subject is configured, the tip shows the stored study level followed directly
            // by the subject.
            val subject = PrefsHelper.getString2("SUBJECT")
            showTipText(PrefsHelper.getString2("STUDY_LEVEL") + subject)
        }
        requireView().findViewById<AppCompatImageView>(R.id.iv_consult).setOnClickListener(ViewClickHandler(this, 9))
    }

    override fun initListener() {
        // The result arrives through menusLiveData, which initData observes.
        apiViewModel.loadMenus()
        val params = HashMap<String, Any>()
        params["subjectId"] = PrefsHelper.getInt2("SUBJECT_ID")
        ApiClient.create(MainApi::class.java)
            .getOperating("ENJOY", params)
            .enqueue(ExclusiveMemberCallback(this@ExclusiveMemberFragment))
    }

    /**
     * Resets to "no coupon": the parent gets a reduce of 0 with coupon id 0, and every coupon's
     * selected flag is cleared.
     */
    fun clearCouponSelection() {
        setLayoutVisibility(true)
        selectedCouponId = 0
        val member = parentFragment as MemberFragment?
        member?.applyCoupon(0.0F, "ENJOY", selectedCouponId)
        // maxReduce is a Float, so a reduce of 20 shows as "20.0".
        val couponText = "未选优惠券，最高可减$maxReduce" + "元 >"
        view?.findViewById<TextView>(R.id.textView4)?.text = couponText
        member?.setPriceMessage("ENJOY", couponText)
        for (coupon in coupons) {
            if (coupon.selected) {
                coupon.selected = false
            }

        }
    }

    fun showTipText(text: String) {
        val textTip = "您已经选择 $text"
        val ssb = SpannableString(textTip)
        // The text follows a six-character prefix, so for "ab" start is 6 and end is 8; only that
        // range is enlarged.
        val start: Int = textTip.indexOf(text, 0, false)
        val end: Int = start + text.length
        context?.let {
            val sizeSpan = AbsoluteSizeSpan(context?.resources?.getDimension(R.dimen.sp_16)!!.toInt(), true)
            ssb.setSpan(sizeSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            requireView().findViewById<TextView>(R.id.tv_question_consult).text = ssb
        }
    }

    fun updateCoupons(price: Float) {
        // Nothing is computed without a parent MemberFragment.
        val member = parentFragment as MemberFragment? ?: return
        if (coupons.size > 0) {
            member.sortCoupons(coupons, "ENJOY", price)
            sortedCoupons = coupons
            setLayoutVisibility(true)
            var reduce = 0.0F
            // Among ENJOY coupons with threshold ≤ price, the largest reduce wins, and a tie keeps
            // the earlier coupon. Example at price 100: A (threshold 50, reduce 10), B (80, 15)
            // and C (200, 40) give B with reduce 15; C is skipped. If the parent already holds an
            // enjoyCouponId above 0, that id stays selected instead.
            coupons.forEachIndexed { _, coupon ->
                val img: RuleBean = Gson().fromJson(coupon.rule, RuleBean::class.java)
                if (img.memberType == "ENJOY" && img.threshold.toFloat() <= price) {
                    if (img.reduce.toFloat() > reduce) {
                        reduce = img.reduce.toFloat()
                        val couponId = member.enjoyCouponId
                        if(couponId>UNSET_INDEX){
                            selectedCouponId = couponId
                        }else{
                            selectedCouponId = coupon.id
                            member.enjoyReduce = reduce
                            member.enjoyCouponId = coupon.id
                        }
                    }
                }
                // maxReduce only grows here; callers reset it to 0 before a new price is
                // evaluated.
                if (img.memberType == "ENJOY" && maxReduce < img.reduce.toFloat() && img.threshold.toFloat() <= price) maxReduce =
                    img.reduce.toFloat()
            }
            // Flags exactly the coupon whose id matches, or none when the id is 0.
            coupons.forEachIndexed { _, couponBean ->
                couponBean.selected = selectedCouponId == couponBean.id
            }
            if (choiceStatus == true) {
                if (reduce > 0.0F) {
                    // A reduce already stored on the parent takes precedence
                    if(member.enjoyReduce>UNSET_INDEX){
                        // The reduce shown and applied can therefore belong to the parent's
                        // earlier coupon rather than to the best one found above.
                        reduce = member.enjoyReduce
                    }
                    val discount = "立减${ImageUtils.formatDecimal(reduce)}元 >"
                    // The parent's discount text is set 500 ms later, through the parent view's
                    // message queue.
                    member.view?.postDelayed(SetTextRunnable(member, discount, 0), 500)
                    member.setDiscountInfo(
                        "ENJOY",
                        discount,
                        sortedCoupons,
                        selectedCouponId,
                        price
                    )
                } else {
                    // No coupon fits the price, so the discount row is hidden and applyCoupon
                    // below receives reduce 0 and id 0.
                    setLayoutVisibility(false)
                    selectedCouponId = 0
                }
                member.applyCoupon(reduce, "ENJOY", selectedCouponId)
            } else clearCouponSelection()
        } else {
            // With no coupons, the parent receives an empty discount text and coupon id 0.
            member.setDiscountInfo(
                "ENJOY",
                "",
                sortedCoupons,
                0,
                price
            )
            setLayoutVisibility(false)
        }
    }

    fun setLayoutVisibility(layoutVisibility: Boolean) {
        // Skipped while the fragment is not attached; posting defers the change until the view's
        // queue runs it on the UI thread.
        if (!this.isAdded || this.isDetached) return
        view?.post(SetLayoutVisibilityRunnable(this, layoutVisibility))
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        // Rebuilt from the arguments each time, so repeated initData calls don't duplicate
        // coupons.
        coupons.clear()
        coupons.addAll(enjoyCoupons)
        val enjoySubjectName = (parentFragment as MemberFragment?)?.subjectName
        if (!enjoySubjectName.isNullOrEmpty()) showTipText(enjoySubjectName)
        val name = PrefsHelper.getString2("USER_NAME")
        val userName: String = Base64Codec.decodeBase64(BaseUtil.strDecrypt(name))
        requireView().findViewById<RecyclerView>(R.id.rv_member_goods).layoutManager =
            WrapGridLayoutManager(context, 2)
        // For each preselected good this stores the good on the parent and recomputes coupons from
        // a zero maxReduce.
        memberBeans().forEach {
            if (it.selected) {
                selectedMemberId = it.id.toInt()
                selectedPrice = it.price
                selectedDesc = it.desc
                val member = parentFragment as MemberFragment?
                member?.setEnjoyGoods(
                    selectedMemberId,
                    selectedPrice,
                    selectedDesc,
                    enjoyEventId,
                    it.scoreDeduct
                )
                maxReduce = 0.0F
                updateCoupons(selectedPrice.toFloat())
            }
        }
        // Runs when the user picks a good in the adapter; clearing the parent's enjoyCouponId lets
        // updateCoupons choose the best coupon for the new price.
        val handler: (MemberBean) -> Unit = {
            selectedMemberId = it.id.toInt()
            selectedPrice = it.price
            selectedDesc = it.desc
            val member = parentFragment as MemberFragment?
            member?.setEnjoyGoods(
                selectedMemberId,
                selectedPrice,
                selectedDesc,
                enjoyEventId,
                it.scoreDeduct
            )
            member?.enjoyCouponId = 0
            maxReduce = 0.0F
            updateCoupons(selectedPrice.toFloat())
        }

        // Unlike handler, this keeps the parent's coupon id and maxReduce, adopts a positive
        // parent eventId, and throws if there is no parent.
        val replaySelectPrice:(MemberBean)->Unit = {
            selectedMemberId = it.id.toInt()
            selectedPrice = it.price
            selectedDesc = it.desc
            val member = parentFragment as MemberFragment?
            val eventId = member?.eventId!!
            if(eventId >UNSET_INDEX){
                enjoyEventId = eventId
            }
            member.setEnjoyGoods(
                selectedMemberId,
                selectedPrice,
                selectedDesc,
                enjoyEventId,
                it.scoreDeduct
            )
            updateCoupons(selectedPrice.toFloat())
        }

        val memberGoodsAdapter = app.ui.adapter.MemberAdapter(memberBeans(), "ENJOY", handler)
        // Selected goods therefore go through updateCoupons a second time, now with the parent's
        // event id.
        memberBeans().forEach {
            if (it.selected) replaySelectPrice(it)
        }
        requireView().findViewById<RecyclerView>(R.id.rv_member_goods) .addItemDecoration(SpacingItemDecoration())
        requireView().findViewById<RecyclerView>(R.id.rv_member_goods).adapter =memberGoodsAdapter
        requireView().findViewById<TextView>(R.id.tv_change_subject).setOnClickListener {
            val fragment = subjectListFragment(CommConfig.ARouterConstants.ROUTERURL_ME_SUBJECT_LIST)
            parentFragmentManager.fragmentTransactionPush(R.id.member_container_coordinator, fragment)
        }

        // Opens a MemberFragment with both coupon lists and the current price; selectedPrice must
        // parse as a number.
        requireView().findViewById<TextView>(R.id.textView4).setOnClickListener {
            val bundle = Bundle()
            bundle.putBoolean("coupon_checked",true)
            bundle.putBoolean("req_for_coupon",true)
            bundle.putDouble("coupon_mount",selectedPrice.toDouble())
            bundle.putSerializable("coupon", coupons)
            bundle.putSerializable("coupon_sorted", sortedCoupons)
            val memberFragment = R.id.member_container_coordinator.generateFragment<MemberFragment>(bundle)
            parentFragmentManager.fragmentTransactionPush(R.id.member_container_coordinator,memberFragment)
        }

        // Takes the children of the menu item with id "95" and appends an online customer service
        // entry; an unsuccessful response or a missing item leaves the menu unchanged.
        apiViewModel.menusLiveData.observe(this) { menusResponseBean ->
            if (menusResponseBean.isSuccess) {
                if (menusResponseBean.data?.data != null) {
                    menusResponseBean.data?.data?.let { list ->
                        (list.find { it.id == "95" })?.let { vipBanner ->
                            menus.clear()
                            menus.addAll(vipBanner.children)
                            menus.add(MenuResponseBean(ArrayList(), UNSET_INDEX, "0", "在线客服"))
                            menuAdapter.setList(menus)
                        }
                    }
                }
            }
        }

        // Empty help content shows a "menu not configured" toast, content opens the detail screen
        // titled helpTitle, and a failed request shows a popup with its message.
        apiViewModel.stringLiveData3.observe(this) {
            if (it.isSuccess) {
                if (it.data?.data.isNullOrEmpty()) {
                    showFragmentToast(this, "菜单内容未配置")
                } else if (context != null) {
                    RouterHelper.getInstance()
                        .build("/me/MenuDetailActivity")
                        .withString("MEMBER_HELP_LIST", it.data?.data)
                        .withString("MEMBER_HELP_TITLE", helpTitle)
                        .navigation()
                }
            } else {
                createPopupOperating(it.msg)
            }
        }
    }

    override fun onDestroy() {
        // Dismisses the dialog first, so it isn't left showing after the fragment goes.
        subjectDialog?.let { dialog ->
            if (dialog.isAdded) dialog.dismiss()
        }
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CouponHolder) {
        var applied = false
        event.coupon?.let { couponBean ->
            val coupon = Gson().fromJson(couponBean.rule, RuleBean::class.java)
            if (coupon.memberType == "ENJOY") {
                selectedCouponId = couponBean.id
                val reduce = coupon.reduce
                coupons.forEach {
                    it.selected = it.id == selectedCouponId
                }
                view?.findViewById<TextView>(R.id.textView4)?.text =
                    "立减${ImageUtils.formatDecimal(reduce.toFloat())}元 >"
            }
            parentFragment?.let { parent ->
                (parent as MemberFragment).applyCoupon(
                    coupon.reduce.toFloat(),
                    coupon.memberType,
                    couponBean.id
                )
                applied = true
            }
        }
        if (!applied){
            clearCouponSelection()
        }
    }

    /**
     * The same lazily cast argument list each time, so the selected flags on it are shared across
     * calls.
     */
    fun memberBeans() = enjoyMembers

    fun setSubjectName(name: String) = showTipText(name)


}
