/*
 * Handles the reply to a mobile login request. An error closes the loading dialog and shows the
 * message in a type-3 dialog. Success closes it and opens the code check screen with type 1.
 */
package app.login.callback

import android.widget.EditText
import app.loading.LoadingDialogs
import app.network2.ApiCallback
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.login.R
import com.callalio.login.activity.CheckVcodeActivity
import com.callalio.login.activity.LoginByMobileActivity

/**
 * 请求成功后关闭 Loading 并跳转验证码输入页面。
 */
class LoginByMobileCallback(
    private val activity: LoginByMobileActivity
) : ApiCallback() {

    override fun showToast(str: String) {
        LoadingDialogs.dismiss()
        activity.createDialogType3(str)
    }

    override fun onSuccess(any: Any?) {
        val baseBean = any as RetrofitBaseBean<Any?>
        LoadingDialogs.dismiss()
        // The number is read from the mobile field when the reply arrives, not when the request
        // was sent.
        CheckVcodeActivity.start(
            1,
            activity.findViewById<EditText>(R.id.mobile).text.toString(),
            activity,
            null,
            activity.needToScore
        )
    }
}
