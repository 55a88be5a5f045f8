/*
 * Shows the PLUS membership plans from the fragment arguments as a two-column grid and works out
 * which coupon applies to the chosen plan. A plan is chosen either as the preselected one in
 * initData or by a tap through the adapter callback. Either way its month, price and description
 * are stored, passed to the hosting MemberActivity, and updateCouponState runs again. Coupon
 * choices arriving as CouponEvent on the main thread, or the no-coupon path, rewrite the selected
 * flags in the local coupon copy and report the reduction to the activity. The fragment assumes
 * its context is a MemberActivity and shares the chosen coupon id and reduction with it through
 * plusCouponId and plusReduce.
 */
package com.callalio.me.fragment

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.callalio.common.base.BaseFragment
import com.callalio.common.bean.CouponBean
import com.callalio.common.bean.MemberResponse
import com.callalio.common.bean.RuleBean
import com.callalio.common.util.BaseUtil
import com.callalio.common.view.WrapGridLayoutManager
import com.callalio.me.activity.MemberActivity
import event.CouponEvent
import network.RetrofitHelper
import prefs.SpUtil
import api.ApiService
import codec.Base64Util
import format.PriceUtil
import decoration.GridSpaceDecoration
import adapter.MemberPlusAdapter
import callback.MemberTipsCallback
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PLUSMemberFragment : BaseFragment() {

    /**
     * Maps view ids to views found in the current layout; onDestroyView empties it so a recreated
     * layout never gets views from the old one.
     */
    private val viewCache = LinkedHashMap<Int, View>()

    // Looks a view up once and keeps it for later calls; nothing is cached while the view is missing
    fun findCachedViewById(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            // Callers cast the result straight to a view type, so they must run only while the
            // fragment's view exists.
            view = getView()?.findViewById(id) ?: return null
            viewCache[id] = view
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }
    /**
     * Both list arguments must be present, because a missing value fails the non-null cast on
     * first access.
     */
    private val plusBeans by lazy { arguments?.getSerializable("plus") as ArrayList<MemberResponse.MemberBean> }
    private val couponsArg by lazy { arguments?.getSerializable("coupon") as ArrayList<CouponBean> }
    /**
     * Stays null without arguments, and the check in updateCouponState then treats it like false.
     */
    private val choiceStatus by lazy { arguments?.getBoolean("choice_status") }
    private var month: Int = 0
    private var price: String = ""
    private var desc: String = ""
    /**
     * Largest integer reduction among PLUS coupons the current price reaches; callers reset it to
     * 0 before updateCouponState, and showNoCouponHint puts it in the hint text.
     */
    private var maxReduce = 0
    private var selectedCouponId = 0
    /**
     * Working copy of the coupon argument, whose selected flags this fragment rewrites.
     */
    private val coupons: ArrayList<CouponBean> = ArrayList()
    private var selectedCoupons: ArrayList<CouponBean> = ArrayList()

    override fun getLayoutId(): Int = 2131493115

    override fun initViews() {
    }

    override fun initView() {}
    override fun initListener() {}

    override fun initData() {
        coupons.clear()
        // Clearing first keeps a repeated initData call from doubling the list.
        coupons.addAll(couponsArg)
        val userName = Base64Util.decodeBase64(BaseUtil.decrypt(SpUtil.getString("USER_NAME")))
        val subjectId = SpUtil.get("SUBJECT_ID")
        (findCachedViewById(2131297356) as RecyclerView).layoutManager =
                WrapGridLayoutManager(context, 2)
        // Every plan marked selected is applied in turn, so with several the last one decides the
        // stored values.
        for (i in 0 until plusBeans.size) {
            if (plusBeans[i].selected) {
                month = plusBeans[i].month.toInt()
                price = plusBeans[i].price
                desc = plusBeans[i].desc
                (activity as MemberActivity?)?.setPlusGoods(month, price, desc, plusBeans[i].scoreDeduct)
                maxReduce = 0
                updateCouponState(price.toFloat())
            }
        }
        val adapter = MemberPlusAdapter(plusBeans) {
            month = it.month.toInt()
            price = it.price
            desc = it.desc
            (activity as MemberActivity?)?.setPlusGoods(month, price, desc, it.scoreDeduct)
            (context as MemberActivity).plusCouponId = 0
            maxReduce = 0
            updateCouponState(price.toFloat())
        }
        (findCachedViewById(2131297356) as RecyclerView).addItemDecoration(GridSpaceDecoration())
        (findCachedViewById(2131297356) as RecyclerView).adapter = adapter

        //选择优惠券
        (findCachedViewById(2131297061) as TextView).setOnClickListener {
        }
    }

    /**
     * Requests the PLUS tips key with the stored subject id and hands the response to
     * MemberTipsCallback.
     */
    override fun loadTips() {
        val maps = HashMap<String, Any>()
        maps["subjectId"] = SpUtil.get("SUBJECT_ID")
        RetrofitHelper.create(ApiService::class.java)
                .getTips("MEMBER_PLUS_TIPS_TITLE", maps)
                .subscribe(MemberTipsCallback(this))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CouponEvent) {
        if (event.coupon != null) {
            // The coupon's rule field is JSON read into RuleBean, which supplies memberType and
            // reduce.
            val rule = Gson().fromJson(event.coupon?.rule, RuleBean::class.java)
            if (rule.memberType == "PLUS") {
                val couponId = event.coupon?.id
                val reduce = rule.reduce
                // Only the coupon with the event's id stays selected; all others are cleared.
                coupons.forEach {
                    if (it.id == couponId) {
                        it.selected = true
                    } else {
                        it.selected = false
                    }
                }
                selectedCouponId = couponId!!
                (findCachedViewById(2131297061) as TextView).text = "立减${PriceUtil.format(reduce.toFloat())}元 >"
            }
            (context as MemberActivity).applyCoupon(rule.reduce.toFloat(), rule.memberType, event.coupon!!.id)
        } else {
            showNoCouponHint()
        }
    }

    /**
     * Shows the coupon row, reports a zero PLUS reduction with id 0, puts the field maxReduce in
     * the hint and clears all selected flags.
     */
    fun showNoCouponHint() {
        (findCachedViewById(2131297404) as RelativeLayout).visibility = View.VISIBLE
        selectedCouponId = 0
        (context as MemberActivity).applyCoupon(0f, "PLUS", selectedCouponId)
        val msg = "未选优惠券，最高可减${maxReduce}元 >"
        (findCachedViewById(2131297061) as TextView).text = msg
        (context as MemberActivity).setDiscountMessage("PLUS", msg)
        coupons.forEach {
            if (it.selected) it.selected = false
        }
    }

    fun updateCouponState(price: Float) {
        // An empty coupon list only hides the coupon row and tells the activity nothing.
        if (coupons.size > 0) {
            (context as MemberActivity).sortCoupons(coupons, "PLUS", price)
            // Refers to the same list object as coupons, not a copy.
            selectedCoupons = coupons
            (findCachedViewById(2131297404) as RelativeLayout).visibility = View.VISIBLE
            // Shadows the field: this local holds the best reduction as a float, while the field
            // keeps its own integer maximum below.
            var maxReduce = 0f
            coupons.forEach {
                val rule = Gson().fromJson(it.rule, RuleBean::class.java)
                // Example: price 30 with PLUS rules (threshold 20, reduce 5), (50, 10), (0, 3) in
                // that order; the first sets 5, the second fails the threshold, the third fails 3
                // > 5, so the first coupon is chosen. Ties keep the earlier coupon because the
                // comparison is strict.
                if (rule.memberType == "PLUS" && rule.threshold.toInt() <= price && rule.reduce.toInt() > maxReduce) {
                    maxReduce = rule.reduce.toFloat()
                    // A coupon id already held by the activity wins over the best one found, and
                    // plusReduce is then left unchanged.
                    if ((context as MemberActivity).plusCouponId > 0) {
                        selectedCouponId = (context as MemberActivity).plusCouponId
                    } else {
                        selectedCouponId = it.id
                        (context as MemberActivity).plusReduce = maxReduce
                        (context as MemberActivity).plusCouponId = selectedCouponId
                    }
                }
                if (rule.memberType == "PLUS" && this.maxReduce < rule.reduce.toInt() && rule.threshold.toInt() <= price) {
                    this.maxReduce = rule.reduce.toInt()
                }
            }
            coupons.forEach {
                if (selectedCouponId == it.id) {
                    it.selected = true
                } else {
                    it.selected = false
                }
            }
            // A coupon is applied only when choice_status is true; otherwise the no-coupon hint is
            // shown.
            if (choiceStatus == true) {
                if (maxReduce > 0f) {
                    // A reduction kept by the activity replaces the computed one in both the text
                    // and applyCoupon.
                    if ((context as MemberActivity).plusReduce > 0) {
                        maxReduce = (context as MemberActivity).plusReduce
                    }
                    val msg = "立减${PriceUtil.format(maxReduce)}元 >"
                    (findCachedViewById(2131297061) as TextView).text = msg
                    (context as MemberActivity).updateDiscount("PLUS", msg, selectedCoupons, selectedCouponId, price)
                } else {
                    (findCachedViewById(2131297404) as RelativeLayout).visibility = View.GONE
                    selectedCouponId = 0
                }
                (context as MemberActivity).applyCoupon(maxReduce, "PLUS", selectedCouponId)
            } else {
                showNoCouponHint()
            }
        } else {
            (findCachedViewById(2131297404) as RelativeLayout).visibility = View.GONE
        }
    }

    companion object
}
