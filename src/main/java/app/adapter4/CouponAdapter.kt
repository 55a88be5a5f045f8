/*
 * Binds coupon rows for a list where at most one coupon is chosen at a time, and tracks that
 * choice by id in selectedCoupon. For each row, convert picks one of three looks: selected,
 * disabled or normal. Tapping a row toggles selectedCoupon and redraws the whole list, so the old
 * row and the new row both update.
 */
package app.adapter4

import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import android.widget.ImageView
import android.widget.TextView
import app.ui.adapter.ViewColorHelper
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.common.bean.CouponBean

class CouponAdapter : ItemAdapter<CouponBean, BaseViewHolder>(R.layout.item_coupon_layout, null) {

    /**
     * Other code can read and set this field. Rows match it by id, not by object identity, so a
     * fresh copy of the same coupon still shows as chosen.
     */
    @JvmField var selectedCoupon: CouponBean? = null
    private val stateSelected = 1
    private val stateDisabled = 2

    override fun convert(holder: BaseViewHolder, item: CouponBean) {
        val view = holder.itemView

        view.findViewById<TextView>(R.id.tvCouponTitle).text = item.name
        view.findViewById<TextView>(R.id.tvCouponRemark).text = item.explain

        val state = when {
            // Selection is checked before status, so a chosen coupon with status 3 still draws as
            // selected. Any row that matches neither case gets state 0, the normal look.
            selectedCoupon?.id == item.id -> stateSelected
            item.status == 3 -> stateDisabled
            else -> 0
        }

        // 依次设置标题、说明的文字颜色，并返回下一个控件
        when (state) {
            stateSelected -> {
                view.isEnabled = true
                view.setBackgroundResource(R.drawable.bg_coupon_selected)
                (ViewColorHelper.applyColorAndFind(
                    view, R.color.font_gray666666,
                    ViewColorHelper.applyColorAndFind(
                        view, R.color.font_red,
                        view.findViewById<TextView>(R.id.tvCouponTitle), R.id.tvCouponRemark
                    ) as TextView,
                    R.id.ivSelected
                ) as ImageView).setImageResource(R.drawable.ic_invoice_selected)
            }
            stateDisabled -> {
                // A disabled row gets no click callbacks, so a status-3 coupon cannot be picked by
                // tapping. Its title and remark both turn gray.
                view.isEnabled = false
                view.setBackgroundResource(R.drawable.bg_coupon_disabled)
                (ViewColorHelper.applyColorAndFind(
                    view, R.color.color_CCCCCC,
                    ViewColorHelper.applyColorAndFind(
                        view, R.color.color_CCCCCC,
                        view.findViewById<TextView>(R.id.tvCouponTitle), R.id.tvCouponRemark
                    ) as TextView,
                    R.id.ivSelected
                ) as ImageView).setImageResource(R.drawable.ic_invoice_disabled)
            }
            else -> {
                view.isEnabled = true
                view.setBackgroundResource(R.drawable.bg_coupon_normal)
                (ViewColorHelper.applyColorAndFind(
                    view, R.color.font_gray666666,
                    ViewColorHelper.applyColorAndFind(
                        view, R.color.font_red,
                        view.findViewById<TextView>(R.id.tvCouponTitle), R.id.tvCouponRemark
                    ) as TextView,
                    R.id.ivSelected
                ) as ImageView).setImageResource(R.drawable.ic_invoice_unchoosed)
            }
        }

        view.setOnClickListener {
            // Tapping the chosen coupon clears the choice, and tapping any other coupon sets it.
            // notifyDataSetChanged rebinds every row because the previously chosen row must also
            // lose its mark.
            if (selectedCoupon?.id == item.id) {
                selectedCoupon = null
                notifyDataSetChanged()
            } else {
                selectedCoupon = item
                notifyDataSetChanged()
            }
        }
    }
}
