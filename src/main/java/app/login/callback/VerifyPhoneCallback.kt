/*
 * On success, closes the loading dialog, opens the verify phone screen with type 1 and the given
 * phone, then closes the code check screen. An error shows the message.
 */
package app.login.callback

import app.loading.LoadingDialogs
import app.network2.ApiCallback
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.login.activity.CheckVcodeActivity
import com.callalio.login.activity.VerifyPhoneActivity

/**
 * 请求成功后跳转验证手机号页面并关闭当前页面。
 */
class VerifyPhoneCallback(
    private val activity: CheckVcodeActivity,
    private val phone: String
) : ApiCallback() {

    override fun showToast(str: String) {
        LoadingDialogs.dismiss()
        activity.createDialogType3(str)
    }

    override fun onSuccess(any: Any?) {
        val baseBean = any as RetrofitBaseBean<Any?>
        LoadingDialogs.dismiss()
        VerifyPhoneActivity.start(activity, 1, phone)
        // Finishing right after the start leaves the verify screen in place of this one on the
        // back stack.
        activity.finish()
    }
}
