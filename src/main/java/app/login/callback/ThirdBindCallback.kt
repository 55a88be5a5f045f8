/*
 * Once the SMS code is sent, closes the loading dialog and opens the code check screen for a
 * THIRD_BIND flow with the mobile number and the activity's associationKey. An error shows the
 * message instead.
 */
package app.login.callback

import android.content.Intent
import app.loading.LoadingDialogs
import app.network2.ApiCallback
import com.callalio.login.activity.BindingPhoneActivity
import com.callalio.login.activity.CheckVcodeActivity

/**
 * 验证码发送成功后，跳转验证码页面进行第三方绑定。
 */
class ThirdBindCallback(
    private val activity: BindingPhoneActivity,
    private val mobile: String
) : ApiCallback() {

    override fun showToast(str: String) {
        LoadingDialogs.dismiss()
        activity.createDialogType3(str)
    }

    override fun onSuccess(any: Any?) {
        LoadingDialogs.dismiss()
        val associationKey = activity.associationKey
        // needToScore is always false in this flow.
        val needToScore: Boolean? = false
        val intent = Intent(activity, CheckVcodeActivity::class.java)
        intent.putExtra("businessType", "THIRD_BIND")
        intent.putExtra("mobile", mobile)
        intent.putExtra("associationKey", associationKey)
        intent.putExtra("needToScore", needToScore)
        // Request code 102 marks the code screen's result when it comes back to this activity.
        activity.startActivityForResult(intent, 102)
    }
}
