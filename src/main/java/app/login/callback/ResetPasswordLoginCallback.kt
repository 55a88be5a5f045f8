/*
 * Handles the reply to a password reset. An error closes the loading dialog and shows the message.
 * On success, a screen with no user name posts a Placeholder event and closes, while one with a
 * user name logs in again using the new password held by this callback.
 */
package app.login.callback

import android.widget.TextView
import androidx.core.content.ContextCompat
import app.eventbus.EventBus
import app.loading.LoadingDialogs
import app.network2.ApiCallback
import app.util9.Placeholder
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.login.LoginByUserNameBody
import com.callalio.login.R
import com.callalio.login.activity.ResetPasswordActivity

/**
 * 重置密码成功后：没有用户名时发送事件并关闭页面，否则用新密码登录。
 */
class ResetPasswordLoginCallback(
    private val activity: ResetPasswordActivity,
    private val password: String
) : ApiCallback() {

    override fun showToast(str: String) {
        LoadingDialogs.dismiss()
        activity.createDialogType3(str)
    }

    override fun onSuccess(any: Any?) {
        val baseBean = any as RetrofitBaseBean<Any?>
        LoadingDialogs.dismiss()
        if (activity.userName.isNullOrEmpty()) {
            EventBus.getDefault().post(Placeholder())
            activity.finish()
        } else {
            // Returns the password hint to its normal color and clears the error before the new
            // login starts.
            activity.findViewById<TextView>(R.id.hint_password)
                .setTextColor(ContextCompat.getColor(activity, R.color.black9))
            activity.clearPasswordError()
            // userName was just checked to be non-empty, so the empty fallback only satisfies the
            // nullable type.
            val userName = activity.userName ?: ""
            activity.loginViewModel.loginByUserName(LoginByUserNameBody(userName, password))
        }
    }
}
