/*
 * On a successful code send, a success dialog is shown and countdownSeconds is reset to 60 before
 * the activity's startCountdown runs the timer. The loading dialog is dismissed only on the error
 * path.
 */
package app.login.callback

import com.callalio.login.R
import com.callalio.login.activity.CheckVcodeActivity
import app.loading.LoadingDialogs
import app.network2.BaseApiCallback

/**
 * CheckVcodeActivity 的获取验证码回调。
 *
 *   - onSuccess -> 弹"验证码发送成功"、启动倒计时
 *   - showToast -> LoadingDialogs.dismiss + 弹错误提示
 */
class VcodeCountdownCallback(private val activity: CheckVcodeActivity) : BaseApiCallback() {
    override fun showToast(msg: String) {
        LoadingDialogs.dismiss()
        activity.createDialogType3(msg)
    }

    override fun onSuccess(data: Any?) {
        activity.createDialogType2(activity.getString(R.string.sms_sent_success))
        activity.countdownSeconds = 60
        activity.startCountdown()
    }
}
