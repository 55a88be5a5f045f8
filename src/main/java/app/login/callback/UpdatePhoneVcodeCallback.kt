/*
 * Once the server accepts the code request for a phone change, CheckVcodeActivity opens with type
 * 4 and the activity's phone. UpdatePhoneActivity itself is not finished.
 */
package app.login.callback

import com.callalio.login.activity.CheckVcodeActivity
import com.callalio.login.activity.UpdatePhoneActivity
import app.loading.LoadingDialogs
import app.network2.BaseApiCallback

/**
 * UpdatePhoneActivity 的验证码请求回调。
 *
 *   - onSuccess -> LoadingDialogs.dismiss + CheckVcodeActivity.start(type=4)
 *   - showToast -> LoadingDialogs.dismiss + 弹错误提示
 */
class UpdatePhoneVcodeCallback(private val activity: UpdatePhoneActivity) : BaseApiCallback() {
    override fun showToast(msg: String) {
        LoadingDialogs.dismiss()
        activity.createDialogType3(msg)
    }

    override fun onSuccess(data: Any?) {
        LoadingDialogs.dismiss()
        CheckVcodeActivity.start(4, activity.phone, activity)
    }
}
