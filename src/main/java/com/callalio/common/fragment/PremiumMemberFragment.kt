/*
 * Lists premium member plans in a grid and help menu rows in a list, and works out which "UENJOY"
 * coupon applies to the chosen plan's price. The result is reported to the parent MemberFragment.
 * initData copies coupons and plans from the arguments and wires the plan adapter. Choosing a
 * plan, or a plan already marked selected, stores its id, price and description, passes them to
 * the parent and reruns applyCoupons. Coupon events from EventBus override that choice, and
 * clearCouponSelection resets it. Coupon methods do nothing unless the parent is a MemberFragment.
 */
package com.callalio.common.fragment

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.MainApi
import app.click.DispatchClickListener
import app.click.ViewClickRouter
import app.login.model.CouponHolder
import app.member.OperatingCallback
import app.member.SetTextRunnable
import app.member.VisibilityRunnable
import app.playback.formatDecimal
import app.playback.showFragmentToast
import app.router.RouterHelper
import app.ui.adapter.MemberAdapter2
import app.ui3.SpacingItemDecoration
import app.util8.PrefsHelper
import app.viewmodel.ApiViewModel
import api.ApiClient
import com.google.gson.Gson
import com.callalio.common.R
import com.callalio.common.base.BaseFragment
import com.callalio.common.bean.CouponBean
import com.callalio.common.bean.MemberResponse
import com.callalio.common.bean.MenuResponseBean
import com.callalio.common.bean.RuleBean
import com.callalio.common.view.WrapGridLayoutManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PremiumMemberFragment : BaseFragment() {

    companion object {
        /**
         * Zero, used as the "no plan / no coupon" id and as the reset value for discount.
         */
        const val DEFAULT_VALUE = 0
    }

    private var memberId: Int = DEFAULT_VALUE
    @JvmField
    var selectedCouponId = DEFAULT_VALUE
    /**
     * Largest reduce among UENJOY coupons whose threshold the current price meets; applyCoupons
     * only raises it, so it is zeroed before each plan's recalculation.
     */
    private var discount = 0F

    var helpTitle = ""
    @JvmField
    var price = ""
    var extraText = ""

    /**
     * Working copy of couponList; the parent's sortCoupons reorders it and applyCoupons sets each
     * coupon's selected flag.
     */
    private var coupons = arrayListOf<CouponBean>()
    private var description = ""
    @JvmField
    var selectedCoupons = arrayListOf<CouponBean>()
    /**
     * Null when there are no arguments; only a true value lets applyCoupons pick a coupon
     * automatically, otherwise the selection is cleared.
     */
    private val choiceStatus by lazy { arguments?.getBoolean("choice_status") }
    /**
     * The non-null cast needs a list under "PREMIUM" by the time initData first reads it.
     */
    private val premiumList by lazy { arguments?.getSerializable("PREMIUM") as ArrayList<MemberResponse.MemberBean> }
    private val couponList by lazy { arguments?.getSerializable("coupon") as ArrayList<CouponBean> }
    val viewModel by lazy { ViewModelProviders.of(this).get(ApiViewModel::class.java) }
    private val menuItems = arrayListOf<MenuResponseBean>()
    private val adapter by lazy { PremiumMenuAdapter(this) }


    override fun getLayoutId(): Int {
        return R.layout.fragment_premium_member
    }

    /**
     * Sets up the help list as a vertical list backed by adapter, and routes clicks on the service
     * icon and discount message through click helpers that receive this fragment.
     */
    override fun initView() {
        (findCachedView(R.id.rv_premium_help) as RecyclerView).also {
            it.layoutManager = LinearLayoutManager(context).apply { orientation = LinearLayoutManager.VERTICAL }
        }.adapter = adapter
        (findCachedView(R.id.iv_premium_service_linked) as AppCompatImageView).setOnClickListener(ViewClickRouter(this, 9))
        (findCachedView(R.id.tv_discount_message) as TextView).setOnClickListener(DispatchClickListener(this, 12))
    }

    /**
     * The menu request answers through menusLiveData, observed in initData; the operating request
     * sends the subject id stored under SUBJECT_ID and is handled by OperatingCallback.
     */
    override fun initListener() {
        viewModel.loadMenus()
        val partMap = HashMap<String, Any>()
        val id = PrefsHelper.getInt("SUBJECT_ID")
        partMap["subjectId"] = id
        ApiClient.create(MainApi::class.java)
            .getOperating("UENJOY", partMap)
            .enqueue(OperatingCallback(this))
    }

    /**
     * Example: coupons (threshold 100, reduce 10) and (threshold 200, reduce 30) at price 150 give
     * maxReduce 10 and discount 10, because only the first threshold fits; with the parent's
     * uenjoyCouponId at 0, the first coupon's id becomes selected and is stored in the parent.
     */
    fun applyCoupons(price: Float) {
        val p = this.parentFragment as MemberFragment? ?: return
        if (coupons.size > 0) {
            p.sortCoupons(coupons, "UENJOY", price)
            var maxReduce = 0F
            // Assigns the same list object, so selected flags set below show through both names.
            selectedCoupons = coupons
            setLoadingState(true)
            for (i in coupons) {
                val rule = Gson().fromJson(i.rule, RuleBean::class.java)
                // The strict greater-than keeps the earlier coupon in the sorted order when two
                // reduces are equal.
                if (rule.memberType == "UENJOY" && rule.threshold.toInt() <= price && rule.reduce.toInt() > maxReduce) {
                    maxReduce = rule.reduce.toFloat()
                    val uenjoyCouponId = p.uenjoyCouponId
                    // Once the parent holds a coupon id, each qualifying coupon reuses that id,
                    // and the parent's stored reduce is left unchanged.
                    if (uenjoyCouponId > 0) {
                        selectedCouponId = uenjoyCouponId
                    } else {
                        selectedCouponId = i.id
                        p.uenjoyReduce = maxReduce
                        p.uenjoyCouponId = selectedCouponId
                    }
                }
                if (rule.memberType == "UENJOY" && discount < rule.reduce.toInt() && rule.threshold.toInt() <= price) {
                    discount = rule.reduce.toFloat()
                }
            }
            // Leaves exactly the coupons whose id equals selectedCouponId flagged, and clears
            // every other flag.
            for (j in coupons) {
                j.selected = selectedCouponId == j.id
            }
            if (choiceStatus == true) {
                if (maxReduce > 0F) {
                    // a reduce already chosen in the parent takes precedence
                    var shownReduce = p.uenjoyReduce
                    // A parent reduce of zero or less falls back to the best reduce found here.
                    if (!(shownReduce > 0F)) {
                        shownReduce = maxReduce
                    }
                    val t = "立减${formatDecimal(shownReduce)}元 >"
                    // The parent's text is updated 500 ms later through its view's queue; this
                    // does nothing if that view is null.
                    p.view?.postDelayed(SetTextRunnable(p, t, 1), 500L)
                    p.setDiscountInfo("UENJOY", t, selectedCoupons, selectedCouponId, price)
                    maxReduce = shownReduce
                } else {
                    // No coupon qualified, so the parent is told a reduce of 0 with coupon id 0.
                    setLoadingState(false)
                    selectedCouponId = 0
                }
                p.applyCoupon(maxReduce, "UENJOY", selectedCouponId)
            } else {
                clearCouponSelection()
            }
        } else {
            // With no coupons, the parent gets an empty discount text and coupon id 0.
            setLoadingState(false)
            p.setDiscountInfo("UENJOY", "", selectedCoupons, 0, price)
        }
    }

    /**
     * The message shows discount as a Float string, so a best reduce of 10 reads "最高可减10.0元 >".
     */
    fun clearCouponSelection() {
        val p = this.parentFragment as MemberFragment? ?: return
        setLoadingState(true)
        selectedCouponId = DEFAULT_VALUE
        p.applyCoupon(0F, "UENJOY", 0)
        val t = "未选优惠券，最高可减${this@PremiumMemberFragment.discount}元 >"
        (p.findCachedView(R.id.tv_discount_message) as TextView?)?.text = t
        p.setPriceMessage("UENJOY", t)
        // 未选，清空折扣的UI状态
        for (j in coupons) {
            if (j.selected) {
                j.selected = false
            }
        }
    }

    /**
     * Returns quietly when the fragment is not attached or has no view; otherwise the visibility
     * change is posted to the view's queue.
     */
    fun setLoadingState(status: Boolean) {
        if (!isAdded || isDetached) return
        val v = this@PremiumMemberFragment.view ?: return
        v.post(VisibilityRunnable(this@PremiumMemberFragment, status))
    }

    override fun initData() {

        // Coupons must be loaded before the selection loop below, since applyCoupons reads them.
        coupons.clear()
        coupons.addAll(this@PremiumMemberFragment.couponList)

        val memberAdapter = MemberAdapter2(this@PremiumMemberFragment.premiumList) {
            this@PremiumMemberFragment.memberId = it.id.toInt()
            this@PremiumMemberFragment.price = it.price
            this@PremiumMemberFragment.description = it.desc
            // Zeroed so applyCoupons measures the best reduce for the new price only.
            this@PremiumMemberFragment.discount = DEFAULT_VALUE.toFloat()
            (this@PremiumMemberFragment.parentFragment as MemberFragment?)?.setPremiumGoods(
                memberId = this@PremiumMemberFragment.memberId,
                price = this@PremiumMemberFragment.price,
                premiumDesc = this@PremiumMemberFragment.description,
                type = it.scoreDeduct
            )
            (this@PremiumMemberFragment.parentFragment as MemberFragment?)?.uenjoyCouponId = 0
            // 自动叠加优惠券
            this@PremiumMemberFragment.applyCoupons(price = this@PremiumMemberFragment.price.toFloat())
        }

        // Two columns, with span sizes taken from GridSpanSizeLookup.
        val manager = WrapGridLayoutManager(context, 2).also { m ->
            m.spanSizeLookup = GridSpanSizeLookup(memberAdapter)
        }
        (findCachedView(R.id.rv_member_service) as RecyclerView).also { v ->
            v.addItemDecoration(SpacingItemDecoration())
            v.layoutManager = manager
        }.adapter = memberAdapter

        // Unlike the click path, this keeps the parent's uenjoyCouponId, so a coupon the parent
        // already holds stays chosen.
        for (j in premiumList) {
            if (j.selected) {
                this@PremiumMemberFragment.memberId = j.id.toInt()
                this@PremiumMemberFragment.price = j.price
                this@PremiumMemberFragment.description = j.desc
                (this@PremiumMemberFragment.parentFragment as MemberFragment?)?.setPremiumGoods(
                    memberId = this@PremiumMemberFragment.memberId,
                    price = this@PremiumMemberFragment.price,
                    premiumDesc = this@PremiumMemberFragment.description,
                    type = j.scoreDeduct
                )
                this@PremiumMemberFragment.discount = DEFAULT_VALUE.toFloat()
                applyCoupons(price = price.toFloat())
            }
        }
        // Takes the children of the menu whose id is "95" and adds a fixed online-service row at
        // the end; a failed reply or a missing entry leaves the list as it was.
        viewModel.menusLiveData.observe(this) { t ->
            if (t.isSuccess) {
                val list = t.data?.data
                val uenjoy = list?.firstOrNull { it.id == "95" }
                if (uenjoy != null) {
                    menuItems.clear()
                    menuItems.addAll(uenjoy.children)
                    menuItems.add(MenuResponseBean(arrayListOf(), 0, "0", "在线客服"))
                    adapter.setItems(menuItems)
                }
            }
        }

        // An empty reply shows a toast and stops; otherwise, while a context is present, the menu
        // detail screen opens with the reply and helpTitle.
        viewModel.stringLiveData3.observe(this) {
            if (it.isSuccess) {
                val result = it.data?.data
                if (result.isNullOrEmpty()) {
                    showFragmentToast("菜单内容未配置")
                    return@observe
                }
                if (context != null) {
                    RouterHelper.getInstance()
                        .build("/me/MenuDetailActivity")
                        .withString("MEMBER_HELP_LIST", it.data?.data)
                        .withString("MEMBER_HELP_TITLE", helpTitle)
                        .navigation()
                }
            } else {
                showErrorMessage(it.msg)
            }
        }
    }

    /**
     * An odd number of plans makes the first item span both columns: with 3 plans, item 0 fills a
     * row and items 1 and 2 share the next. An even count gives every item one column.
     */
    class GridSpanSizeLookup(private val memberAdapter: MemberAdapter2) :
        GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return if (memberAdapter.data.size % 2 != 0) {
                if (position == 0) 2 else 1
            } else {
                1
            }
        }
    }


    /**
     * Runs on the main thread. Only UENJOY coupons update the flags, selectedCouponId and message
     * here, but any non-null coupon is still passed to the parent with its own memberType. A null
     * coupon or a missing parent clears the selection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(ev: CouponHolder) {
        var hasSameCoupon = false
        ev.coupon?.let {
            val rule = Gson().fromJson(it.rule, RuleBean::class.java)
            if (rule.memberType == "UENJOY") {
                val id = it.id
                val reduce = rule.reduce
                for (j in coupons) {
                    j.selected = j.id == id
                }
                selectedCouponId = it.id
                (findCachedView(R.id.tv_discount_message) as TextView?)?.text =
                    "立减${formatDecimal(reduce.toFloat())}元 >"
            }
            val parent = this@PremiumMemberFragment.parentFragment as MemberFragment?
            if (parent != null) {
                parent.applyCoupon(
                    rule.reduce.toFloat(),
                    rule.memberType, it.id
                )
                hasSameCoupon = true
            }
        }
        if (!hasSameCoupon) {
            clearCouponSelection()
        }
    }

    /** createPopupOperating under the name the menu-detail reply's error calls. */
    fun showErrorMessage(msg: String?) = createPopupOperating(msg)

    /** findCachedView under the name the help row's VisibilityRunnable calls. */
    fun findCachedViewById(id: Int): View? = findCachedView(id)
}
