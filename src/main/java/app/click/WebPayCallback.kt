/*
 * Callback for a payment started from WebActivity. On success it hands the returned order to
 * Yipay.pay. On failure it shows the message as a toast, or a default payment-failed text when the
 * message is null.
 */
package app.click

import app.network2.BaseApiCallback
import com.sobot.chat.utils.ToastUtil
import com.soldatix.pay.android.Order
import com.soldatix.pay.android.Yipay
import com.callalio.common.activity.WebActivity
import com.callalio.common.bean.RetrofitBaseBean

class WebPayCallback(private val activity: WebActivity) : BaseApiCallback() {
    override fun onSuccess(response: Any?) {
        val baseBean = response as RetrofitBaseBean<Order?>
        baseBean.data?.orderNo
        Yipay.pay(activity, baseBean.data)
    }

    override fun showToast(msg: String?) {
        ToastUtil.showToast(activity, msg ?: "支付失败")
    }
}
