/*
 * Callback for a pay request from PayActivity. On failure it puts the price and the
 * confirm-payment label back on the pay button, re-enables it, closes the loading dialog and
 * reports the failure. On success it stores the order number, which payment polling reads, and
 * then hands the order to Yipay.pay.
 */
package app.click

import android.widget.TextView
import app.network2.BaseApiCallback
import app.loading.LoadingDialogs
import com.soldatix.pay.android.Order
import com.soldatix.pay.android.Yipay
import com.callalio.common.R
import com.callalio.common.activity.PayActivity
import com.callalio.common.bean.RetrofitBaseBean

internal class PayCallback(private val activity: PayActivity) : BaseApiCallback() {
    override fun showToast(msg: String?) {
        val payTv = activity.findViewById<TextView>(R.id.btn_pay)
        payTv.text = "${activity.price}元/确认支付"
        activity.findViewById<TextView>(R.id.btn_pay).isEnabled = true
        LoadingDialogs.dismiss()
        activity.onPayFailed(msg)
    }

    override fun onSuccess(t: Any?) {
        // Unchecked cast: the response must be a RetrofitBaseBean whose data is an Order or null.
        val baseBean = t as RetrofitBaseBean<Order?>
        activity.orderNo = baseBean.data?.orderNo
        Yipay.pay(activity, baseBean.data)
    }
}
