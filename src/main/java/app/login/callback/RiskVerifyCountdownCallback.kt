/*
 * After a verification code is sent, starts a 60-second countdown. The code button is disabled,
 * shows the remaining seconds in grey text, and a RiskVerifyCountdownRunnable is queued on the
 * activity's handler one second later. Unlike showToast, onSuccess does not dismiss
 * LoadingDialogs.
 */
package app.login.callback

import android.widget.TextView
import com.callalio.login.R
import com.callalio.login.activity.RiskVerifyPhoneActivity
import app.loading.LoadingDialogs
import app.network2.BaseApiCallback

/**
 * RiskVerifyPhoneActivity 的获取验证码回调。
 *
 *   - onSuccess -> 弹"验证码发送成功"、重置倒计时
 *   - showToast -> LoadingDialogs.dismiss + 弹错误提示
 */
class RiskVerifyCountdownCallback(private val activity: RiskVerifyPhoneActivity) : BaseApiCallback() {
    override fun showToast(msg: String) {
        LoadingDialogs.dismiss()
        activity.createDialogType3(msg)
    }

    override fun onSuccess(data: Any?) {
        activity.createDialogType2(activity.getString(R.string.sms_sent_success))
        activity.countdownSeconds = 60
        activity.findViewById<TextView>(R.id.tvCheckPhoneCode).isEnabled = false
        // Always true right after the assignment to 60, so the first display reads "60s".
        if (activity.countdownSeconds > 0) {
            activity.findViewById<TextView>(R.id.tvCheckPhoneCode).text = activity.countdownSeconds.toString() + "s"
            activity.findViewById<TextView>(R.id.tvCheckPhoneCode).setTextColor(activity.resources.getColor(R.color.color_C0C4CC))
            // The first tick is scheduled after 1000 ms on the activity's own handler.
            activity.handler.postDelayed(RiskVerifyCountdownRunnable(activity), 1000L)
        }
    }
}
