/*
 * Shows a bottom payment dialog for topping up a balance. `initView` records when it opened and
 * starts an asynchronous store-info request whose `DepositStoreCallback` gets the view and the
 * dialog. It then wires the two payment rows and the pay button. The rows switch `payType` and the
 * radio buttons. The pay button turns the displayed amount into a `BillInfo` and submits it
 * through `storePayChild`, with results handled by `DepositPayCallback`. `onStart` makes the
 * window full width with a bottom animation.
 */
package com.callalio.common.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import api.ApiClient
import com.callalio.common.R
import app.api.MemberStoreApi
import app.ui.click.DepositStoreCallback
import com.sobot.chat.utils.ToastUtil
import util.WindowUtils

class DepositRechargeDialog(@JvmField val type: Int) : CommonDialogFragment() {

    /**
     * Sent as the bill's payment method; it starts as `"WX"` and each row tap replaces it with a
     * `BillInfo` constant.
     */
    @JvmField
    var payType = "WX"
    fun setPayType(value: String) { payType = value }
    var remark = ""

    /**
     * Set to the wall-clock time in milliseconds each time `initView` runs.
     */
    @JvmField
    var startTime: Long = 0
    override fun getLayoutId(): Int {
        return R.layout.layout_deposit_recharge_bottom
    }

    override fun initView(view: View) {
        startTime = System.currentTimeMillis()

        // Enqueued without waiting, so the amount view can still show a placeholder when the user
        // taps pay.
        ApiClient.instance.create(MemberStoreApi::class.java).storePay().enqueue(DepositStoreCallback(view, this))

        view.findViewById<RelativeLayout>(R.id.recharge_wxpay).setOnClickListener {
            payType = BillInfo.PAY_TYPE_WECHAT
            // Each row sets both radio buttons, so exactly one stays checked after any tap.
            view.findViewById<RadioButton>(R.id.psb_wx_sel).isChecked = true
            view.findViewById<RadioButton>(R.id.psb_ali_sel).isChecked = false
        }

        view.findViewById<RelativeLayout>(R.id.recharge_alipay).setOnClickListener {
            payType = BillInfo.PAY_TYPE_ALIPAY
            view.findViewById<RadioButton>(R.id.psb_wx_sel).isChecked = false
            view.findViewById<RadioButton>(R.id.psb_ali_sel).isChecked = true
        }

        view.findViewById<TextView>(R.id.recharge_pay).setOnClickListener {
            val money = view.findViewById<TextView>(R.id.use_panpan_macro).text
            // Either placeholder means the amount has not loaded yet, so the tap only shows a
            // toast and sends nothing.
            if ("---.--" == money || "正在获取..." == money) {
                ToastUtil.showToast(activity, "正在获取您的金额，请稍后")
                return@setOnClickListener
            }
            val bean = BillInfo()
            // The same parsed value fills both `amount` and `money`, so the view's text must parse
            // as a Double.
            bean.amount = money.toString().toDouble()
            bean.money = money.toString().toDouble()
            bean.payment = payType
            bean.tradeType = BillInfo.TRADE_APP
            bean.body = "题库充值"
            bean.feeType = "CNY"
            bean.tradeScene = ""

            // `storePayChild` returns a nullable call; when it is null, nothing is enqueued.
            ApiClient.instance.create(MemberStoreApi::class.java).storePayChild(bean)
                    ?.enqueue(DepositPayCallback(view, this))
        }

        view.findViewById<ImageView>(R.id.iv_close_dialog).setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // 设置宽度为屏宽   位置靠近屏幕底部
        val window = dialog?.window

        window?.run {
            // Overwritten on the following lines with the display metrics, so the width is the
            // display width and the height stays as the window already has it.
            val metrics = WindowUtils.getMetrics(this, Gravity.BOTTOM)

            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setWindowAnimations(R.style.DialogBottomAnim)
            requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
            setLayout(metrics.widthPixels, attributes.height)
        }
    }

    companion object {
        const val MODE_DEFAULT = 0
    }

}
