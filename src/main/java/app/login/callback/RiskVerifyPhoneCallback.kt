/*
 * When the code check succeeds, the loading dialog is closed and checkFlag(8) is called on the
 * activity's viewModel. Any further navigation is driven from there, not from this callback.
 */
package app.login.callback

import com.callalio.login.activity.RiskVerifyPhoneActivity
import app.loading.LoadingDialogs
import app.network2.BaseApiCallback
import app.viewmodel.ApiViewModel

/**
 * RiskVerifyPhoneActivity 的验证码校验回调。
 *
 *   - onSuccess -> LoadingDialogs.dismiss + viewModel.checkFlag(8)
 *   - showToast -> LoadingDialogs.dismiss + 弹错误提示
 */
class RiskVerifyPhoneCallback(private val activity: RiskVerifyPhoneActivity) : BaseApiCallback() {
    override fun showToast(msg: String) {
        LoadingDialogs.dismiss()
        activity.createDialogType3(msg)
    }

    override fun onSuccess(data: Any?) {
        LoadingDialogs.dismiss()
        activity.viewModel.checkFlag(8)
    }
}
