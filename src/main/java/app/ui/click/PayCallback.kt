/*
 * Handles the order-creation response for a deposit. On success it passes the returned order,
 * possibly null, to the payment SDK with the dialog's activity. On a failure message it restores
 * the pay button, closes the loading dialog and shows the message.
 */
package app.ui.click

import android.view.View
import android.widget.TextView
import app.loading.LoadingDialogs
import app.network2.BaseApiCallback
import com.sobot.chat.utils.ToastUtil
import com.soldatix.pay.android.Order
import com.soldatix.pay.android.Yipay
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.dialog.DepositRechargeDialog

class PayCallback(
    private val dialog: DepositRechargeDialog,
    private val view: View,
) : BaseApiCallback() {
    override fun showToast(s: String) {
        // Resets the label with the amount and enables the button so another payment attempt can
        // be made.
        view.findViewById<TextView>(R.id.tv_pay).text = "${dialog.remark}元/确认支付"
        view.findViewById<TextView>(R.id.tv_pay).isEnabled = true
        LoadingDialogs.dismiss()
        ToastUtil.showToast(dialog.getContext(), s)
    }

    override fun onSuccess(t: Any?) {
        val response = t as RetrofitBaseBean<Order?>
        response.data?.orderNo
        run {
            Yipay.pay(dialog.getActivity(), response.data)
        }
    }
}
