package com.callalio.common.dialog

import android.view.View
import api.ApiClient
import app.api.MemberStoreApi
import app.api.PayApi2
import app.ui.click.PayCallback
import com.callalio.common.bean.StoreOrderBodyBean

/** A deposit top-up as the recharge sheet fills it: the amount, the pay channel and the bill's texts. */
class BillInfo {
    var amount = 0.0
    var money = 0.0
    var payment = ""
    var tradeType = ""
    var body = ""
    var feeType = ""
    var tradeScene = ""

    companion object {
        const val PAY_TYPE_WECHAT = "WX"
        const val PAY_TYPE_ALIPAY = "ALIPAY"
        const val TRADE_APP = "APP"
    }
}

/** The offered top-ups. */
fun MemberStoreApi.storePay() = getStorePay()

/** The order for a top-up of the bill's amount, paid through its channel. */
fun MemberStoreApi.storePayChild(bill: BillInfo) =
    ApiClient.instance.create(PayApi2::class.java).payRecharge(StoreOrderBodyBean("STORE", bill.amount.toInt(), bill.payment))

/** The top-up order's reply: pays it, or restores the sheet's pay button. */
fun DepositPayCallback(view: View, dialog: DepositRechargeDialog) = PayCallback(dialog, view)
