/*
 * Binds a coupon card in two steps. The first step goes by type id: 1 is the sale card, 3 the
 * discount card, and 4 and 5 the renew and delay cards. It picks the visible pieces and
 * background, and it parses the rule JSON with Gson for the reduce text or the renewal period. The
 * second step goes by status: 1 is available, 2 is expired, and any other value gets a generic
 * grey style. It sets height, alpha, margins and text color, and for non-available coupons it
 * replaces the background chosen by the type step. Last, the arrow view gets a click listener
 * carrying the coupon and code 7.
 */
package app.adapter3

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import app.ui.adapter.ViewColorHelper
import app.ui.click.MultiClickListener3
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.callalio.common.bean.CouponBean
import com.callalio.common.bean.RuleBean

/**
 * 优惠券适配器
 */
class CouponAdapter(
    data: ArrayList<CouponBean>,
    @JvmField
    val callBack: (CouponBean) -> Unit
) :
    ItemAdapter<CouponBean, BaseViewHolder>(R.layout.item_layout_coupon, data) {
    /**
     * Both codes are matched against CouponBean.status in the second when. Any other value takes
     * its else branch.
     */
    private val availableStatus = 1//优惠券可用
    private val expiredStatus = 2//优惠券不可用

    /** setEmptyView(layoutResId) under the name the expired card list calls. */
    fun setEmptyLayout(layoutResId: Int) = setEmptyView(layoutResId)
    override fun convert(holder: BaseViewHolder, item: CouponBean) {
        val helper = holder.itemView
        val couponBean = item
        val tvTitle:TextView=helper.findViewById(R.id.text_coupontitle)
        tvTitle.text=couponBean.type.name
        val useDes= helper.findViewById<TextView>(R.id.text_use_explain)
        val tvLabel:ImageView=helper.findViewById(R.id.tv_label)
        val priceLinearLayout:LinearLayout=helper.findViewById(R.id.ll_price)
        val rlRoot: RelativeLayout =
            helper.findViewById(R.id.rl_root)
        val textArrowRight:TextView=helper.findViewById(R.id.tv_arrow_right)
        val textYouxiaoqi:TextView=helper.findViewById(R.id.tv_validate)
        val textCouponName:TextView=helper.findViewById(R.id.tv_coupon_title)

        // An empty explanation hides the line completely, so no bare label is left.
        if (couponBean.explain.isNotEmpty()) {
            useDes.visibility = View.VISIBLE
            useDes.text = "[使用说明] ${couponBean.explain}"
        } else {
            useDes.visibility = View.GONE
        }

        // Keeps the text before the first space and turns hyphens into dots, so a "yyyy-MM-dd
        // HH:mm:ss" value shows as "yyyy.MM.dd". A null time becomes an empty string, leaving only
        // the separator.
        val start =
            couponBean.startTime?.let {
                it.split(" ")[0].replace(
                    "-",
                    "."
                )
            } ?: ""
        val end =
            couponBean.endTime?.let {
                it.split(" ")[0].replace(
                    "-",
                    "."
                )
            } ?: ""

        textYouxiaoqi.text = "有效期：$start - $end"
        textCouponName.text=couponBean.name

        // Type ids other than 1, 3, 4 and 5 change nothing here, so those cards keep the
        // visibility and background left by the previous binding of the holder.
        when (couponBean.type.id) {
            1 -> {
                helper.findViewById<LinearLayout>(R.id.rl_renewcoupons).visibility = View.GONE
                tvLabel.visibility = View.INVISIBLE
                priceLinearLayout.visibility = View.VISIBLE
                textArrowRight.visibility = View.GONE
                val rule=couponBean.rule
                // Cleared first so a recycled card never shows the reduce amount of an earlier
                // coupon.
                helper.findViewById<TextView>(R.id.tv_reduce).text = ""
                rlRoot.setBackground(
                    helper.getResources().getDrawable(R.drawable.bg_selector_coupon_sale)
                )
                // The rule is JSON parsed into RuleBean, and Gson throws JsonSyntaxException on
                // malformed text. The sale background is always set and the reduce text cleared;
                // the reduce text is filled only when reduce is non-empty.
                if (!rule.isNullOrEmpty()){
                    val ruleBean = Gson().fromJson<RuleBean>(couponBean.rule, RuleBean::class.java)
                    ruleBean?.let {
                        if (!it.reduce.isNullOrEmpty()) {
                            helper.findViewById<TextView>(R.id.tv_reduce)
                                .setText(ruleBean.reduce)
                            rlRoot.setBackground(
                                helper.getResources().getDrawable(R.drawable.bg_selector_coupon_sale)
                            )
                        }
                    }
                }

            }
            // The discount card shows the label image and hides the price block, the renew block
            // and the right arrow.
            3 -> {
                tvLabel.visibility = View.VISIBLE
                priceLinearLayout.visibility = View.GONE
                helper.findViewById<LinearLayout>(R.id.rl_renewcoupons).visibility = View.GONE
                textArrowRight.visibility = View.GONE
                rlRoot.setBackground(
                    helper.getResources().getDrawable(R.drawable.bg_selector_coupon_discount)
                )
            }
            // Types 4 and 5 share one layout and differ only in the background chosen below. They
            // are the only types that show the right arrow.
            4, 5 -> {
                tvLabel.visibility = View.INVISIBLE
                priceLinearLayout.visibility = View.GONE
                textArrowRight.visibility = View.VISIBLE
                helper.findViewById<LinearLayout>(R.id.rl_renewcoupons).visibility = View.GONE
                val rule=couponBean.rule
                if (!rule.isNullOrEmpty()){
                    val ruleBean = Gson().fromJson<RuleBean>(couponBean.rule, RuleBean::class.java)
                    ruleBean?.let {
                        // The renew label appears only when both period and periodUnit are
                        // non-empty. Otherwise rl_renewcoupons stays hidden.
                        if (!it.period.isNullOrEmpty()
                            && it.period?.isNotEmpty() == true &&
                            !it.periodUnit.isNullOrEmpty() &&
                            it.periodUnit?.isNotEmpty() == true
                        ) {
                            val textCouponlabel1:LinearLayout= helper.findViewById<LinearLayout>(R.id.rl_renewcoupons)
                            textCouponlabel1.visibility=View.VISIBLE
                            helper.findViewById<TextView>(R.id.tv_couponlabel)
                                .setText(it.period)
                            helper.findViewById<TextView>(R.id.tv_timeunit)
                                .setText(it.periodUnit)
                        }
                    }
                }

                // Type 5 gets the delay background, and type 4 gets the renew background.
                rlRoot.setBackground(
                    helper.getResources().getDrawable(
                        if (couponBean.type.id == 5) R.drawable.bg_selector_coupon_delay
                        else R.drawable.bg_selector_coupon_renew
                    )
                )
            }
        }

        val couponStatus=couponBean.status
        when (couponStatus) {
            // Restores the full card height and opacity and hides the disable overlay. This undoes
            // what an expired binding of the same recycled holder set.
            availableStatus -> {//可用
                val p1: ViewGroup.LayoutParams =
                    rlRoot.layoutParams
                //恢复原来的优惠券样式
                p1.height = helper.getResources().getDimension(R.dimen.available_coupon_height)
                    .toInt()
                rlRoot.layoutParams = p1
                rlRoot.alpha = 1.0f
                helper.findViewById<ImageView>(R.id.iv_disable).visibility = View.GONE
                //设置箭头
                tvLabel.background = helper.resources.getDrawable(R.drawable.arrow_right)

                // The helper returns a view that is cast to TextView and colored base_primary. The
                // cast throws if it returns another kind of view.
                val primaryColor = R.color.base_primary
                (ViewColorHelper.applyColorAndFind(helper, primaryColor, textYouxiaoqi, R.id.text_use_explain)
                    as TextView).setTextColor(
                    helper.getResources().getColor(R.color.base_primary)
                )
            }
            // Expired cards take the shorter height and a grey background matched to their type.
            // Only type 3 is also dimmed to alpha 0.5. A type outside 1, 3, 4 and 5 keeps the
            // background from the type step.
            expiredStatus -> {//优惠券不可用
                val p0: ViewGroup.LayoutParams = rlRoot.layoutParams
                p0.height = helper.getResources().getDimension(R.dimen.un_available_coupon_height)
                    .toInt()
                if (couponBean.type.id == 3) {
                    rlRoot.background =
                        helper.getResources().getDrawable(R.drawable.bg_selector_coupon_discount_gray)
                    rlRoot.setAlpha(0.5f)
                } else if (couponBean.type.id == 1) {
                    rlRoot.background =
                        helper.getResources().getDrawable(R.drawable.bg_selector_coupon_sale_gray)
                    rlRoot.setAlpha(1.0f)
                } else if (couponBean.type.id == 5) {
                    // Hides the arrow that the type step showed for types 4 and 5, so an expired
                    // coupon offers no arrow tap.
                    textArrowRight.visibility = View.GONE
                    rlRoot.background =
                        helper.getResources().getDrawable(R.drawable.bg_selector_coupon_delay_gray)
                    rlRoot.setAlpha(1.0f)
                } else if (couponBean.type.id == 4) {
                    textArrowRight.visibility = View.GONE
                    rlRoot.background =
                        helper.getResources()
                            .getDrawable(R.drawable.bg_selector_coupon_renew_gray)
                    rlRoot.setAlpha(1.0f)
                }

                val dp10 =
                    helper.getResources().getDimension(R.dimen.dp_10).toInt()
                // p0 is rlRoot's own params object. Margins are set on it and then assigned back
                // to rlRoot to request a new layout.
                val margin = p0 as ViewGroup.MarginLayoutParams
                margin.setMargins(dp10, 0, dp10, 0)
                rlRoot.layoutParams = p0

                //不可用
                (ViewColorHelper.applyColorAndFind(
                    helper,
                    R.color.text_default_color,
                    ViewColorHelper.applyColorAndFind(
                        helper,
                        R.color.text_default_color,
                        textYouxiaoqi,
                        R.id.text_use_explain
                    ) as TextView,
                    R.id.iv_coupon_mark
                ) as ImageView).visibility = View.GONE
                // The disable overlay is made opaque and visible here. The available branch hides it
                // again.
                helper.findViewById<ImageView>(R.id.iv_disable).alpha = 1.0f
                // The expired branch shows the overlay. Only the available branch hides it again.
                helper.findViewById<ImageView>(R.id.iv_disable)
                    .setVisibility(View.VISIBLE)
            }
            else -> {
                // Any status other than 1 or 2 uses one generic grey background for every type,
                // the disabled arrow drawable, and a visible coupon mark. The expired branch hides
                // that mark instead.
                val p1: ViewGroup.LayoutParams = rlRoot.layoutParams
                p1.height = helper.getResources().getDimension(R.dimen.un_available_coupon_height)
                    .toInt()
                rlRoot.layoutParams = p1
                rlRoot.background =
                    helper.getResources().getDrawable(R.drawable.bg_item_coupon_gray)
                rlRoot.setAlpha(1.0f)
                //设置箭头
                tvLabel.background =
                    helper.getResources().getDrawable(R.drawable.arrow_right_disable)
                val dp10 =
                    helper.getResources().getDimension(R.dimen.dp_10).toInt()
                //修改margin
                val pmargin = rlRoot.layoutParams as ViewGroup.MarginLayoutParams
                // Margins are changed on the params object already assigned to rlRoot at the
                // height step.
                pmargin.setMargins(dp10, 0, dp10, 0)
                //不可用
                (ViewColorHelper.applyColorAndFind(
                    helper,
                    R.color.text_default_color,
                    ViewColorHelper.applyColorAndFind(
                        helper,
                        R.color.text_default_color,
                        textYouxiaoqi,
                        R.id.text_use_explain
                    ) as TextView,
                    R.id.iv_coupon_mark
                ) as ImageView).visibility = View.VISIBLE
            }
        }
        // Set on every bind so the listener always carries the coupon now shown in this recycled
        // view. The arrow is visible only for types 4 and 5 that are not expired.
        textArrowRight.setOnClickListener(MultiClickListener3(this, couponBean, 7))
    }
}
