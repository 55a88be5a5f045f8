/*
 * Shows the ENJOY membership plans passed in the fragment arguments, picks the best coupon for the
 * chosen plan's price and keeps the hosting MemberActivity in step through setEnjoyGoods,
 * applyCoupon and updateDiscount. initData fills the coupon list and then runs refreshCoupons for
 * the preselected plan; a tap on a plan in the adapter runs it again for the new price. The
 * activity's enjoyCouponId and enjoyReduce are shared state: refreshCoupons reads them and may
 * write them. A coupon picked in CouponDialog comes back as a CouponSelectEvent on the main thread
 * and updates the label and the activity.
 */
package com.callalio.me.fragment

import adapter.EnjoyMemberAdapter
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProviders
import callback.EnjoyTipsCallback
import codec.decodeBase64
import com.google.gson.Gson
import com.callalio.common.base.BaseDialogFragment
import com.callalio.common.base.BaseFragment
import com.callalio.common.bean.CouponBean
import com.callalio.common.bean.MemberResponse
import com.callalio.common.bean.RuleBean
import com.callalio.common.util.BaseUtil
import com.callalio.common.view.WrapGridLayoutManager
import com.callalio.me.R
import com.callalio.me.activity.MemberActivity
import com.callalio.me.dialog.CouponDialog
import com.callalio.me.dialog.SubjectDialog
import decoration.GridItemDecoration
import event.CouponSelectEvent
import format.toPrice
import kotlinx.android.synthetic.main.fragment_vip.*
import network.ApiClient
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import preference.SpUtils
import service.MemberApi
import viewmodel.MemberViewModel

class ExclusiveMemberFragment : BaseFragment() {

    /**
     * month, price and desc hold the currently chosen plan and are sent to the activity each time
     * the plan changes.
     */
    private var month: Int = 0
    private var price: String = ""
    private var desc: String = ""
    private var coupons = arrayListOf<CouponBean>()
    /**
     * Largest reduction among ENJOY coupons whose threshold the price meets; refreshCoupons only
     * ever raises it, so callers set it to 0 before a new price.
     */
    private var maxReduce: Float = 0f
    private var activityId: Int = 0
    /**
     * 0 means no coupon is selected; this value is what applyCoupon receives.
     */
    private var selectedCouponId: Int = 0
    /**
     * After refreshCoupons this refers to the same list object as coupons, not a copy, so the
     * dialog sees the same selected flags.
     */
    private var selectedCoupons = arrayListOf<CouponBean>()
    private var subjectDialog: SubjectDialog? = null
    private val memberList by lazy {
        // The cast is to a non-null list, so the arguments must contain "enjoy" or the first
        // access throws; the same holds for "coupon" below.
        arguments?.getSerializable("enjoy") as ArrayList<MemberResponse.MemberBean>
    }
    private val couponList by lazy {
        arguments?.getSerializable("coupon") as ArrayList<CouponBean>
    }
    private val choiceStatus by lazy {
        // Nullable; it is compared with == true, so a missing value acts as false.
        arguments?.getBoolean("choice_status")
    }
    private val settingSubjectId by lazy {
        arguments?.getInt("setting_subject_id") ?: 0
    }
    private val memberService by lazy {
        ViewModelProviders.of(this).get(MemberViewModel::class.java)
    }

    override fun getLayoutId(): Int = R.layout.fragment_vip

    override fun initView() {}
    override fun initListener() {}

    override fun setupViewSizes() {
        // Size the rule text and subject label relative to the screen width
        var layoutParams: ViewGroup.LayoutParams = tvRules.layoutParams
        val windowManger = activity?.windowManager
        val width = windowManger?.defaultDisplay?.width!!

        // For example, a width of 1080 px gives a rules width of 604 px, and the next step gives a
        // subject label left margin of 583 px.
        layoutParams.width = (0.56 * width).toInt()
        tvRules.layoutParams = layoutParams

        val width2 = (0.54 * windowManger?.defaultDisplay?.width!!).toInt()

        layoutParams = tvSubjectName.layoutParams as RelativeLayout.LayoutParams
        layoutParams.setMargins(width2, 0, 0, 0)

        // The study level and subject name from preferences are shown only when a positive subject
        // setting id was passed.
        if (settingSubjectId > 0) {
            val subjectName = SpUtils.getString("SUBJECT")
            val studyName = SpUtils.getString("STUDY_LEVEL")
            tvSubjectName.text = "$studyName$subjectName >"
        }
    }

    override fun loadEnjoyTips() {
        val param = HashMap<String, Any>()

        param["subjectId"] = SpUtils.getInt("SUBJECT_ID")
        // The result is handled by EnjoyTipsCallback, which is given this fragment.
        ApiClient.create(MemberApi::class.java).getConfig("MEMBER_ENJOY_TIPS_TITLE", param)
                .enqueue(EnjoyTipsCallback(this))
    }

    private fun resetEnjoySelection() {
        rlEnjoyCoupon.visibility = View.VISIBLE
        // Cleared before applyCoupon so the activity gets id 0 together with a reduction of 0.
        selectedCouponId = 0

        (context as MemberActivity).applyCoupon(0f, "ENJOY", this.selectedCouponId)
        // The label shows maxReduce, so it depends on the last refreshCoupons call.
        val content = "未选优惠券，最高可减${maxReduce}元 >"
        tvEnjoyReduce.text = content

        (context as MemberActivity).setDiscountMessage("ENJOY", content)

        for (item in coupons) {
            if (item.selected) {
                item.selected = false
            }
        }
    }


    /**
     * Example: coupons A (threshold 100, reduce 10) and B (threshold 200, reduce 30) with total
     * 150 give reduce 10 and maxReduce 10 and select A. B is skipped because 200 > 150.
     */
    private fun refreshCoupons(total: Float) {

        if (coupons.size > 0) {
            (context as MemberActivity).sortCoupons(coupons, "ENJOY", total)
            selectedCoupons = coupons

            rlEnjoyCoupon.visibility = View.VISIBLE

            // Pick the coupon with the largest reduction that applies to this price
            var reduce = 0f
            for (item in coupons) {
                val rule = Gson().fromJson(item.rule, RuleBean::class.java)
                if (rule.memberType == "ENJOY" && rule.threshold.toFloat() <= total && rule.reduce.toFloat() > reduce) {
                    reduce = rule.reduce.toFloat()

                    // If the activity already remembers a coupon, that id is kept instead of this
                    // item's id, and enjoyReduce is left unchanged.
                    if ((context as MemberActivity).enjoyCouponId > 0) {
                        this.selectedCouponId = (context as MemberActivity).enjoyCouponId
                    } else {
                        this.selectedCouponId = item.id
                        (context as MemberActivity).enjoyReduce = reduce
                        (context as MemberActivity).enjoyCouponId = this.selectedCouponId
                    }
                }
                if (rule.memberType == "ENJOY" && maxReduce < rule.reduce.toFloat() && rule.threshold.toFloat() <= total) {
                    maxReduce = rule.reduce.toFloat()
                }
            }

            for (item in coupons) {
                // Every coupon whose id differs is unselected, so at most the matching id stays
                // marked.
                item.selected = item.id == this.selectedCouponId
            }

            if (choiceStatus == true) {

                if (reduce > 0) {
                    // A reduction the activity remembers takes priority over the computed one, so
                    // the label matches the kept coupon.
                    if ((context as MemberActivity).enjoyReduce > 0) {
                        reduce = (context as MemberActivity).enjoyReduce
                    }
                    val content = "立减${reduce.toPrice()}元 >"
                    tvEnjoyReduce.text = content

                    (context as MemberActivity).updateDiscount("ENJOY",
                            content, selectedCoupons, this.selectedCouponId, total)
                } else {
                    // No coupon applies at this price. The row is hidden and reduce stays 0, so
                    // applyCoupon below clears the discount.
                    rlEnjoyCoupon.visibility = View.GONE
                    this.selectedCouponId = 0
                }

                (context as MemberActivity).applyCoupon(reduce, "ENJOY", this.selectedCouponId)
            } else {

                // When auto-choice is off, nothing is applied and only the maximum possible
                // reduction is shown.
                resetEnjoySelection()
            }
        } else {
            // With no coupons at all, the row is hidden and the activity is not notified.
            rlEnjoyCoupon.visibility = View.GONE
        }
    }

    override fun initData() {
        coupons.clear()
        // refreshCoupons reads coupons, so the list must be filled before the plan loops below.
        coupons.addAll(couponList)

        val subjectName = (context as MemberActivity).subjectName
        if (!subjectName.isNullOrEmpty()) {
            tvSubjectName.text = subjectName
        }

        val name = SpUtils.getString("USER_NAME")
        decodeBase64(BaseUtil.decrypt(name))
        rvEnjoyTag.layoutManager = WrapGridLayoutManager(context, 2)

        // This first pass reports activityId as it currently stands, which is 0 on a fresh
        // fragment.
        for (item in memberList) {
            if (item.selected) {
                month = item.month.toInt()
                price = item.price
                desc = item.desc
                (activity as MemberActivity?)?.setEnjoyGoods(month, price, desc, activityId, item.scoreDeduct)

                maxReduce = 0f
                refreshCoupons(price.toFloat())
            }
        }
        val adapter = EnjoyMemberAdapter(memberList) {
            month = it.month.toInt()
            price = it.price
            desc = it.desc
            (activity as MemberActivity?)?.setEnjoyGoods(month, price, desc, activityId, it.scoreDeduct)
            (context as MemberActivity).enjoyCouponId = 0
            maxReduce = 0f
            refreshCoupons(price.toFloat())
        }
        for (item in memberList) {
            if (item.selected) {
                month = item.month.toInt()
                price = item.price
                desc = item.desc

                // Requires the host activity to be attached; `!!` throws otherwise. A positive
                // event subject id becomes activityId for the repeated report.
                if ((activity as MemberActivity?)?.eventSubjectId!! > 0) {
                    activityId = (activity as MemberActivity?)?.eventSubjectId!!
                }
                (activity as MemberActivity?)?.setEnjoyGoods(month, price, desc, activityId, item.scoreDeduct)
                refreshCoupons(price.toFloat())
            }
        }

        rvEnjoyTag.addItemDecoration(GridItemDecoration())
        rvEnjoyTag.adapter = adapter

        tvSubjectName.setOnClickListener { _ ->
            context?.let {
                subjectDialog = SubjectDialog.newInstance(true)
                subjectDialog?.selectSubject = { subject ->
                    tvSubjectName.text = subject
                    subjectDialog?.dismiss()
                }
                subjectDialog?.showDialog(it, null, object : BaseDialogFragment.DismissCallBack {
                    override fun onDismiss() {
                        // The reference is dropped on dismiss, so onDestroy only dismisses a
                        // dialog that is still open.
                        subjectDialog = null
                    }
                })
            }
        }
        tvEnjoyReduce.setOnClickListener { _ ->

            if (selectedCoupons.size > 0) {

                val activity = (context as MemberActivity)
                val dialog = CouponDialog.newInstance("ENJOY", activity.resources.getColor(R.color.memberEnjoyYellow), selectedCoupons, selectedCouponId, price.toFloat())
                activity.closeTimer()
                dialog.showDialog(activity, null, object : BaseDialogFragment.DismissCallBack {
                    override fun onDismiss() {
                        activity.createTimer()
                    }
                })
            }
        }
    }

    override fun onDestroy() {
        subjectDialog?.dismiss()
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CouponSelectEvent) {
        // Null data means the choice was cleared, so the run branch resets the selection.
        event.data?.let {
            val rule = Gson().fromJson(it.rule, RuleBean::class.java)
            // Coupons of another member type leave the local flags and label alone, but are still
            // forwarded to the activity below with their own type.
            if (rule.memberType == "ENJOY") {
                val selectedId = it.id
                val reduce = rule.reduce

                for (item in coupons) {
                    item.selected = item.id == selectedId
                }

                this.selectedCouponId = selectedId
                // For example, a rule reduce of "15" is parsed to 15.0 and formatted by toPrice.
                tvEnjoyReduce.text = "立减${reduce.toFloat().toPrice()}元 >"
            }

            (context as MemberActivity).applyCoupon(rule.reduce.toFloat(), rule.memberType, it.id)
        } ?: run {
            resetEnjoySelection()
        }
    }

    companion object
}
