/*
 * A member payment sheet. It is built from three price strings whose defaults are all "0".
 * initView writes the prices into the layout and wires the score row, the two pay channel rows,
 * the close icon and the submit button. Each of these is wired to a listener that holds this
 * dialog plus a kind number or shared views.
 */
package com.callalio.common.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.click.ViewClickRouter
import app.ui.click.ItemClickListener2
import app.ui.click.MultiClickListener
import com.callalio.common.R
import kotlin.jvm.internal.Ref
import ui.click.DispatchClickListener

/**
 * 会员支付: 价格、积分抵扣(checked)和支付方式(支付宝 / 微信)
 */
class MemberPayDialog(
    val price: String = "0",
    val originalPrice: String = "0",
    val useScorePrice: String = "0"
) : CommonDialogFragment() {

    /**
     * Starts false; initView never changes it.
     */
    var checked = false

    override fun getLayoutId() = R.layout.dialog_member_pay_fragment

    override fun initView(root: View) {
        val originalPriceView = root.findViewById<TextView>(R.id.tv_original_price)
        // The price strings are shown as given, with "¥" in front, so any formatting must already
        // be done.
        root.findViewById<TextView>(R.id.tv_member_pay_price).text = "¥$price"
        originalPriceView.text = "¥$originalPrice"
        // A Ref.FloatRef is a mutable box that the score listener receives, so a change it makes
        // is seen by anything else holding the box. For example, "29.9" gives 29.9f. A price that
        // is not numeric throws NumberFormatException here, before the sheet is wired.
        val finalPay = Ref.FloatRef().apply { element = price.toFloat() }
        root.findViewById<View>(R.id.ll_member_pay_score)
            .setOnClickListener(MultiClickListener(this, finalPay, originalPriceView, 0))
        val ivAlipay = root.findViewById<ImageView>(R.id.ivAlipaySelect)
        val ivWeChat = root.findViewById<ImageView>(R.id.ivWeChatSelect)
        // Both channel rows use the same listener class with the two check icons passed in
        // opposite order, so each row gets its own icon second.
        root.findViewById<View>(R.id.ll_member_pay_alipay).setOnClickListener(ItemClickListener2(this, ivWeChat, ivAlipay, 0))
        root.findViewById<View>(R.id.ll_member_pay_wechat).setOnClickListener(ItemClickListener2(this, ivAlipay, ivWeChat, 0))
        // The close and submit taps go to different listener classes, each given this dialog and
        // its own kind number.
        root.findViewById<View>(R.id.iv_member_pay_close).setOnClickListener(ViewClickRouter(this, 4))
        root.findViewById<View>(R.id.tv_member_pay_submit).setOnClickListener(DispatchClickListener(this, 5))
    }

    companion object {
        const val DEFAULT_INT = 0
        const val DEFAULT_VALUE = 0
    }
}
