/*
 * Shows the PLUS membership tab inside a MemberFragment parent. It reads the member plans and
 * coupons passed in its arguments, shows the plans in a two-column grid and a help menu in a
 * vertical list. Picking a plan stores its price and calls applyCouponReduce; the plan can be the
 * one flagged selected at load or one tapped later. applyCouponReduce chooses the PLUS coupon with
 * the largest reduction whose threshold the price meets, then sends the reduction, tip text and
 * coupon id to the parent. A CouponHolder event from the bus overrides that choice, and
 * resetCouponSelection clears it.
 */
package com.callalio.common.fragment

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.click.ViewClickHandler
import app.codec.Base64Codec
import app.login.model.CouponHolder
import app.playback.ImageUtils
import util.showFragmentToast
import app.ui.adapter.MemberAdapter
import app.ui3.SpacingItemDecoration
import app.util8.PrefsHelper
import app.viewmodel.ApiViewModel
import com.google.gson.Gson
import com.callalio.common.R
import com.callalio.common.base.BaseFragment
import com.callalio.common.bean.CouponBean
import com.callalio.common.bean.MemberResponse
import com.callalio.common.bean.MenuResponseBean
import com.callalio.common.bean.RuleBean
import com.callalio.common.view.WrapGridLayoutManager
import com.callalio.util.BaseUtil
import router.RouterHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PLUSMemberFragment : BaseFragment() {

    /**
     * Id of the chosen plan; stays NO_SELECTION (0) until a plan is picked.
     */
    var selectedMemberId = NO_SELECTION

    /**
     * Largest qualifying PLUS reduction for the current price, shown in the "no coupon chosen"
     * tip. It is set back to NO_SELECTION before each plan change, so the value is worked out
     * again for the new price rather than kept from an earlier plan.
     */
    var maxReduce = NO_SELECTION
    /**
     * Id of the coupon marked selected; 0 means none.
     */
    var selectedCouponId = NO_SELECTION
    /**
     * Backs getCachedView. It is cleared in onDestroyView so views from a destroyed layout are not
     * handed out again.
     */
    val viewCache: LinkedHashMap<Int, View> = LinkedHashMap()
    @JvmField
    var price: String = ""
    var desc: String = ""
    val menuItems: ArrayList<MenuResponseBean> = arrayListOf()
    var helpTitle: String = ""

    /**
     * Plans passed under "plus". If there are no arguments, the null result cannot be cast to this
     * non-null list type, so the first access throws.
     */
    private val plusMembers: ArrayList<MemberResponse.MemberBean> by lazy {
        (arguments?.getSerializable("plus") as ArrayList<MemberResponse.MemberBean>)
    }

    private val coupons: ArrayList<CouponBean> by lazy {
        (arguments?.getSerializable("coupon") as ArrayList<CouponBean>)
    }

    /**
     * Null when there are no arguments, and false when the key is absent. Only true makes
     * applyCouponReduce apply a coupon on its own; any other value resets the selection.
     */
    private val choiceStatus: Boolean? by lazy {
        arguments?.getBoolean("choice_status")
    }

    companion object {
        const val NO_SELECTION = 0
    }

    /**
     * Scoped to this fragment; initData observes its menusLiveData and stringLiveData3.
     */
    val viewModel: ApiViewModel by lazy {
        ViewModelProviders.of(this).get(ApiViewModel::class.java)
    }
    var couponList: ArrayList<CouponBean> = arrayListOf()

    private val menuAdapter: PlusMemberMenuAdapter by lazy {
        PlusMemberMenuAdapter(
            this
        )
    }

    override fun getLayoutId2(): Int = R.layout.plus_member_fragment

    override fun initView() {
        (getCachedView(R.id.plus_member_help) as AppCompatImageView).setImageResource(R.mipmap.android_word)
        (getCachedView(R.id.goods_title) as TextView).text = "全科8折下载"
        (getCachedView(R.id.tab1) as TextView).text = "全科8折下载"
        (getCachedView(R.id.tab2) as TextView).text = "全科8折下载"
        (getCachedView(R.id.tab3) as TextView).text = "全科8折下载"
        (getCachedView(R.id.tab4) as TextView).text = "全科免费查看"

        (getCachedView(R.id.menu_list) as RecyclerView).layoutManager = LinearLayoutManager(context).apply {
            orientation = RecyclerView.VERTICAL
        }
        (getCachedView(R.id.menu_list) as RecyclerView).adapter = menuAdapter
    }

    /**
     * Clears the coupon choice. It keeps the coupon row visible and gives the parent a zero
     * reduction with coupon id 0. It shows maxReduce as the most that could be saved and unmarks
     * every coupon. With no parent fragment it does nothing.
     */
    fun resetCouponSelection(){
        (parentFragment as MemberFragment?)?.let {
            (it.getCachedView(R.id.plus_coupon_info) as RelativeLayout).visibility = View.VISIBLE
            selectedCouponId = NO_SELECTION
            it.applyCoupon(
                0f,
                "PLUS",
                NO_SELECTION
            )
            val text ="未选优惠券，最高可减" + maxReduce +
                    "元 >"
            (it.getCachedView(R.id.plus_coupon_tip) as TextView).text = text
            it.setPriceMessage(
                "PLUS",
                text
            )

            for (bean in couponList) {
                if (bean.selected) {
                    bean.selected = false
                }
            }
        }
    }

    /**
     * After applyCouponReduce runs, this refers to the same list object as couponList, not a
     * separate copy.
     */
    var selectedCoupons = arrayListOf<CouponBean>()

    /**
     * A coupon qualifies when its parsed rule has memberType PLUS and an integer threshold at most
     * realPrice; among those, the largest reduce wins. Example: price 99 with PLUS rules
     * (threshold 50, reduce 5) and (threshold 100, reduce 20). Only the first qualifies, so reduce
     * and maxReduce both become 5. With an empty coupon list, the coupon row is just hidden.
     */
    fun applyCouponReduce(realPrice: Float) {
        (parentFragment as MemberFragment?)?.let {
            if (couponList.size > 0) {
                selectedCoupons = couponList
                it.sortCoupons(
                    selectedCoupons,
                    "PLUS",
                    realPrice
                )
                (it.getCachedView(R.id.plus_coupon_info) as RelativeLayout).visibility = View.VISIBLE
                var reduce = 0f
                for (bean in couponList) {
                    val rule = Gson().fromJson(bean.rule, RuleBean::class.java)
                    if (rule.memberType == "PLUS" && rule.threshold.toInt() <= realPrice &&
                        rule.reduce.toInt() > reduce
                    ) {
                        reduce = rule.reduce.toFloat()
                        // A coupon id the parent already holds from an earlier pick is kept. Only
                        // when the parent holds none does this coupon become the parent's choice,
                        // together with its reduction.
                        val id = it.plusCouponId
                        if (id > 0) {
                            selectedCouponId = id
                        } else {
                            selectedCouponId = bean.id
                            it.plusReduce= reduce
                            it.plusCouponId= selectedCouponId
                        }
                    }
                    // Tracked apart from reduce and only ever raised here; the callers that change
                    // the plan are the ones that reset it.
                    if (rule.memberType == "PLUS" && maxReduce<rule.reduce.toInt()&& rule.threshold.toInt() <= realPrice) {
                        maxReduce = rule.reduce.toInt()
                    }
                }

                // Marks only the coupons whose id equals selectedCouponId.
                for (bean in couponList) {
                    bean.selected = selectedCouponId == bean.id
                }
                val tipText: String
                // When choiceStatus is true, the chosen reduction is applied automatically. When
                // it is false or missing, resetCouponSelection leaves the user with no coupon.
                if (choiceStatus == true) {
                    if (reduce > 0) {
                        // A reduction already stored on the parent takes priority over the one
                        // just found, in line with the kept plusCouponId.
                        reduce = if ((parentFragment as MemberFragment).plusReduce > 0) {
                            (parentFragment as MemberFragment).plusReduce
                        } else {
                            reduce
                        }
                        tipText =
                            "立减" + ImageUtils.formatDecimal(reduce) + "元 >"
                        (it.getCachedView(R.id.plus_coupon_tip) as TextView).text = tipText
                        it.setDiscountInfo(
                            "PLUS",
                            tipText,
                            selectedCoupons,
                            selectedCouponId,
                            realPrice
                        )
                    } else {
                        (it.getCachedView(R.id.plus_coupon_info) as RelativeLayout).visibility = View.GONE
                        // No coupon qualified: hide the row and clear every mark.
                        selectedCouponId = NO_SELECTION
                        for (bean in couponList) {
                            bean.selected = false
                        }
                    }
                    // This runs in both branches, so when nothing qualified the parent receives
                    // reduction 0 and coupon id 0.
                    it.applyCoupon(
                        reduce,
                        "PLUS",
                        selectedCouponId
                    )
                } else {
                    resetCouponSelection()
                }
            } else {
                (it.getCachedView(R.id.plus_coupon_info) as RelativeLayout).visibility = View.GONE
            }
        }

    }

    /**
     * Copies the argument coupons into couponList first, because applyCouponReduce reads
     * couponList.
     */
    override fun initData() {
        couponList.clear()
        couponList.addAll(coupons)
        val userName: String = Base64Codec.decodeBase64(
            BaseUtil.strDecrypt(
                PrefsHelper.getString2(
                    "USER_NAME"
                )
            )
        )
        val subjectId: Int = PrefsHelper.getInt2("SUBJECT_ID")

        (getCachedView(R.id.plus_member_type_list) as RecyclerView).layoutManager = WrapGridLayoutManager(context, 2)
        // Each plan flagged selected runs this block in turn, so if several are flagged, the last
        // one's price and coupon result stay.
        for (plusMemberBean in plusMembers) {
            if (plusMemberBean.selected) {
                selectedMemberId = plusMemberBean.id.toInt()
                price = plusMemberBean.price
                desc = plusMemberBean.desc
                (parentFragment as MemberFragment?)?.setPlusGoods(
                    price,
                    desc,
                    plusMemberBean.scoreDeduct
                )
                maxReduce = NO_SELECTION
                // Throws NumberFormatException if the price string is not a number.
                applyCouponReduce(price.toFloat())
            }
        }
        val adapter = MemberAdapter(
            plusMembers,
            "PLUS"
        ) {
            selectedMemberId = it.id.toInt()
            price = it.price
            desc = it.desc
            (parentFragment as MemberFragment?)?.setPlusGoods(
                price,
                desc,
                it.scoreDeduct
            )
            // A tap also clears the parent's plusCouponId. Without that, applyCouponReduce would
            // keep the coupon picked for the previous plan instead of choosing again for the new
            // price.
            maxReduce = NO_SELECTION
            (parentFragment as MemberFragment?)?.plusCouponId = NO_SELECTION
            applyCouponReduce(price.toFloat())
        }

        (getCachedView(R.id.plus_member_type_list) as RecyclerView).addItemDecoration(SpacingItemDecoration())
        (getCachedView(R.id.plus_member_type_list) as RecyclerView).adapter = adapter

        (getCachedView(R.id.plus_coupon_tip) as TextView).setOnClickListener(
            ViewClickHandler(
                this,
                10
            )
        )
        // Finds the menu with one fixed id in the reply and shows its children plus one extra
        // trailing entry with id "0". A failed reply, or one without that menu, leaves the list
        // unchanged.
        viewModel.menusLiveData.observe(this) {
            if (it.isSuccess) {
                val menuList = it.data?.data
                menuList?.find { item-> item.id == "95" }?.let { bean ->
                    menuItems.clear()
                    menuItems.addAll(bean.children)
                    menuItems.add(
                        MenuResponseBean(
                            arrayListOf(),
                            0,
                            "0",
                            "在线客服"
                        )
                    )
                    menuAdapter.setItems(menuItems)
                }
            }
        }
        // A successful but empty reply shows a toast; other successful replies open the menu
        // detail route with the text and helpTitle. A failed reply shows its message in a popup.
        viewModel.stringLiveData3.observe(this) {
            if (it.isSuccess) {
                if (it.data?.data.isNullOrEmpty()) {
                    showFragmentToast(this, "菜单内容未配置")
                } else {
                    context?.run {
                        RouterHelper.getInstance()
                            .build("/me/MenuDetailActivity")
                            .withString(
                                "MEMBER_HELP_LIST",
                                it.data?.data
                            )
                            .withString(
                                "MEMBER_HELP_TITLE",
                                helpTitle
                            )
                            .navigation()
                    }
                }
            } else {
                createPopupOperating(it.msg)
            }
        }
    }

    /**
     * Handles a coupon chosen elsewhere, on the main thread. For a PLUS coupon it marks that
     * coupon, stores its id and updates the tip. The parent's applyCoupon is then called with the
     * rule's own memberType, even when that type is not PLUS. With no coupon or no parent, it
     * falls back to resetCouponSelection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(couponHolder: CouponHolder) {
        val coupon = couponHolder.coupon
        var applied = false
        if (null != coupon) {
            val rule = Gson().fromJson(coupon.rule, RuleBean::class.java)
            if (rule.memberType == "PLUS") {
                val id = coupon.id
                val reduce = rule.reduce

                for (bean in couponList) {
                    bean.selected = bean.id == id
                }

                selectedCouponId = id

                (getCachedView(R.id.plus_coupon_tip) as TextView).text = "立减" +
                        ImageUtils.formatDecimal(reduce.toFloat()) + "元 >"
            }
            (parentFragment as MemberFragment?)?.let {
                it.applyCoupon(
                    rule.reduce.toFloat(),
                    rule.memberType,
                    coupon.id
                )
                applied = true
            }
        }
        // No coupon, or no parent fragment to apply it to
        if (!applied) {
            resetCouponSelection()
        }
    }


    override fun initListener() {
        // Starts the menu load whose result the menusLiveData observer displays.
        viewModel.loadMenus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    // Finds a view in this fragment's layout, caching it by id
    fun getCachedView(id: Int): View? {
        val cached = viewCache[id]
        if (cached != null) {
            return cached
        }
        // Returns null before the view exists or when the id is not in the layout. A miss is not
        // cached, so a later call looks again; callers cast the result with a non-null cast, which
        // throws on null.
        val root = getView() ?: return null
        val found = root.findViewById<View>(id) ?: return null
        viewCache[id] = found
        return found
    }

}
