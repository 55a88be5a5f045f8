/*
 * Renders coupons and decides for each one whether it is usable by parsing its JSON rule. A coupon
 * is usable when it has a rule, the rule's memberType equals the adapter's memberType, and the
 * threshold as an Int is not above amount. A usable row gets C4 colors, the normal background, a
 * check icon that reflects selection, and a click listener on the check area. An unusable row gets
 * C8 colors, the unused background, a reason line, a disabled check and no listener. Because
 * amount is mutable, changing it and rebinding moves coupons between the two states.
 */
package app.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import adapter.MultiActionClickListener
import app.strings.StringSplitter
import app.text.StringUtils
import app.ui.adapter.ViewColorHelper.applyColorAndFind
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.callalio.common.bean.CouponBean
import com.callalio.common.bean.RuleBean
import java.util.ArrayList

/**
 * 优惠券列表Adapter
 */
class CouponAdapter(
    data: ArrayList<CouponBean>,
    val memberType: String?,
    @JvmField
    var mode: Int,
    var amount: Float,
    val onCouponSelected: (CouponBean) -> Unit
) :
    ItemAdapter<CouponBean, BaseViewHolder>(R.layout.item_coupon_layout, data) {
    override fun convert(holder: BaseViewHolder, item: CouponBean) {
        val bean = item
        val itemView = holder.itemView
        // An empty or null rule makes this null, and such a coupon is shown as unusable.
        val ruleBean = Gson().fromJson(bean.rule, RuleBean::class.java)
        itemView.findViewById<TextView>(R.id.tv_title).text = bean.name
        itemView.findViewById<TextView>(R.id.tv_sub_title).text = ruleBean?.reduce
        // Takes the first piece StringSplitter yields for the space separator; a null endTime
        // leaves only the 到期 suffix.
        itemView.findViewById<TextView>(R.id.tv_end_time).text =
            StringUtils.replace(
                StringUtils.replace(
                    bean.endTime?.let { StringSplitter.split(" ", it).toTypedArray()[0] } ?: "",
                    "-",
                    "/"
                ), "-", "/"
            ) + "到期"
        itemView.findViewById<TextView>(R.id.tv_use_limit).text = ruleBean?.let { "满${it.threshold}可用" } ?: ""
        // Example: with threshold 100, an amount of 100f is usable and 99.5f is not. A null
        // memberType on both sides also counts as a match.
        if (ruleBean != null && (ruleBean.memberType == memberType) && (ruleBean.threshold.toInt() <= amount)) {//可用
            // Hidden here because the unusable branch shows it, and rows are recycled.
            itemView.findViewById<LinearLayout>(R.id.ll_limit).visibility = View.GONE
            (applyColorAndFind(
                itemView, R.color.C4,
                applyColorAndFind(
                    itemView, R.color.C4,
                    applyColorAndFind(
                        itemView, R.color.C4,
                        itemView.findViewById<TextView>(R.id.tv_coupon_unit),
                        R.id.tv_sub_title
                    ) as TextView,
                    R.id.tv_use_limit
                ) as TextView,
                R.id.iv_check
            ) as ImageView).isEnabled = true
            itemView.findViewById<RelativeLayout>(R.id.rl_coupon_bg).background =
                itemView.resources.getDrawable(R.mipmap.img_coupon_bg)

            // The callback runs on every bind of a selected usable coupon, not only when it is
            // tapped, so rebinding or scrolling calls it again.
            if (bean.selected) {
                onCouponSelected(bean)
                itemView.findViewById<ImageView>(R.id.iv_check).background =
                    itemView.resources.getDrawable(R.mipmap.icon_selected_default)
            } else {
                itemView.findViewById<ImageView>(R.id.iv_check).background =
                    itemView.resources.getDrawable(R.mipmap.icon_selected)
            }

            // The check area passes the coupon, this adapter, the parsed rule and action code 1 to
            // MultiActionClickListener.
            itemView.findViewById<RelativeLayout>(R.id.rl_check).setOnClickListener(
                MultiActionClickListener(
                    bean,
                    this,
                    ruleBean,
                    1
                )
            )

        } else {//不可用
            itemView.findViewById<LinearLayout>(R.id.ll_limit).visibility = View.VISIBLE
            // The label stays empty if the member type matches none of the three cases below.
            var limit = ""
            // With no rule, the label comes from the adapter's memberType; otherwise it comes from
            // the rule's own memberType.
            if (bean.rule.isNullOrEmpty()) {
                when (memberType) {
                    "UENJOY" -> {
                        limit = "优享"
                    }
                    "PLUS" -> {
                        limit = "尊享"
                    }
                    "ENJOY" -> {
                        limit = "PLUS"
                    }
                }
            } else {
                // The rule is parsed a second time here, and a rule without memberType makes !!
                // throw while binding.
                when (Gson().fromJson(
                    bean.rule,
                    RuleBean::class.java
                ).memberType!!
                ) {
                    "UENJOY" -> {
                        limit = "优享"
                    }
                    "ENJOY" -> {
                        limit = "尊享"
                    }
                    "PLUS" -> {
                        limit = "PLUS"
                    }
                }
            }
            (applyColorAndFind(
                itemView, R.color.C8,
                applyColorAndFind(
                    itemView, R.color.C8,
                    applyColorAndFind(
                        itemView, R.color.C8,
                        itemView.findViewById<TextView>(R.id.tv_coupon_unit),
                        R.id.tv_sub_title
                    ) as TextView,
                    R.id.tv_use_limit
                ) as TextView,
                R.id.rl_coupon_bg
            ) as RelativeLayout)
                .background = itemView.resources.getDrawable(R.mipmap.img_coupon_bg_unuse)
            // The threshold shortfall takes priority. For example, amount 50 with threshold 100
            // shows the amount reason even if the member type also differs. A missing rule always
            // shows the membership reason.
            itemView.findViewById<TextView>(R.id.tv_limit).text =
                if (ruleBean != null && amount < ruleBean.threshold.toInt()) "不可用原因：未达到使用优惠券金额" else "不可用原因：限开通${limit}会员使用"
            itemView.findViewById<ImageView>(R.id.iv_check).isEnabled = false
            // The listener is cleared so that a recycled row bound as usable earlier cannot be
            // tapped.
            itemView.findViewById<RelativeLayout>(R.id.rl_check).setOnClickListener(null)
            itemView.findViewById<ImageView>(R.id.iv_check).background =
                itemView.resources.getDrawable(R.mipmap.select_disable)
        }
    }
}
