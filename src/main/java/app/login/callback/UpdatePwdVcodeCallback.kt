/*
 * Once the code request for a password change succeeds, CheckVcodeActivity opens with type 3 and
 * the activity's phone. VerifyPhoneCallback2 also uses type 3, for its fallback case.
 */
package app.login.callback

import com.callalio.login.activity.CheckVcodeActivity
import com.callalio.login.activity.UpdatePwdActivity
import app.loading.LoadingDialogs
import app.network2.BaseApiCallback

/**
 * UpdatePwdActivity 的验证码请求回调。
 *
 *   - onSuccess -> LoadingDialogs.dismiss + CheckVcodeActivity.start(type=3)
 *   - showToast -> LoadingDialogs.dismiss + 弹错误提示
 */
class UpdatePwdVcodeCallback(private val activity: UpdatePwdActivity) : BaseApiCallback() {
    override fun showToast(msg: String) {
        LoadingDialogs.dismiss()
        activity.createDialogType3(msg)
    }

    override fun onSuccess(data: Any?) {
        LoadingDialogs.dismiss()
        CheckVcodeActivity.start(3, activity.phone, activity)
    }
}
