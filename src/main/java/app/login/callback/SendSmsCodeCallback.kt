/*
 * Handles a check whose Boolean data decides the next step. True sends a LOGIN SMS code to the
 * number in the binding field and hands that reply to ThirdBindCallback. False shows the
 * not-registered dialog, and null shows load failed.
 */
package app.login.callback

import android.widget.EditText
import api.ApiClient
import app.loading.LoadingDialogs
import app.ui.grid.LoginApi
import app.network2.ApiCallback
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.SendSmsCodeBody
import com.callalio.login.R
import com.callalio.login.activity.BindingPhoneActivity

/**
 * 结果为 true 时发送登录短信验证码，否则关闭 Loading 并提示。
 */
class SendSmsCodeCallback(
    private val activity: BindingPhoneActivity
) : ApiCallback() {

    override fun showToast(str: String) {
        LoadingDialogs.dismiss()
        activity.createDialogType3(str)
    }

    override fun onSuccess(any: Any?) {
        val baseBean = any as RetrofitBaseBean<Boolean>
        if (baseBean.data != null) {
            // The loading dialog stays open on this branch, because ThirdBindCallback closes it
            // when the SMS reply arrives, on success or error.
            if (baseBean.data == true) {
                val mobile = activity.findViewById<EditText>(R.id.binding_phone).text.toString()
                ApiClient.create(LoginApi::class.java)
                    .sendSmsCode(SendSmsCodeBody("LOGIN", mobile))
                    .subscribe(ThirdBindCallback(activity, mobile))
            } else {
                LoadingDialogs.dismiss()
                activity.createDialogType1(activity.getString(R.string.phone_not_registered))
            }
        } else {
            // A missing Boolean is treated as a load failure, not as "not registered".
            LoadingDialogs.dismiss()
            activity.createDialogType3(activity.getString(R.string.load_failed))
        }
    }
}
