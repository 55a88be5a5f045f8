/*
 * After the code passes, business type code 6 logs in by challenge, and any other type opens the
 * reset password screen with the phone and verifyKey. An error closes the loading dialog and shows
 * the message.
 */
package app.login.callback

import android.content.Intent
import app.enums.BusinessTypeCodes
import app.loading.LoadingDialogs
import app.network2.ApiCallback
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.login.activity.CheckVcodeActivity
import com.callalio.login.activity.ResetPasswordActivity
import com.callalio.login.bean.ValidateChallengeBody

/**
 * 验证码校验通过后，按业务类型提交挑战验证或跳转重置密码页面。
 */
class VerifyCodeCallback(
    private val activity: CheckVcodeActivity,
    private val challengeId: String,
    private val verifyKey: String
) : ApiCallback() {

    override fun showToast(str: String) {
        LoadingDialogs.dismiss()
        activity.createDialogType3(str)
    }

    override fun onSuccess(any: Any?) {
        val baseBean = any as RetrofitBaseBean<Any?>
        LoadingDialogs.dismiss()
        // The type is taken from the activity at reply time, so it decides the branch.
        if (BusinessTypeCodes.codeOf(activity.businessType) == 6) {
            val value = activity.challengeId ?: ""
            // Two challenge ids are used: the one from this callback's constructor goes first in
            // the body, and the activity's one, or an empty string, goes third.
            activity.viewModel.loginByChallenge(ValidateChallengeBody(challengeId, verifyKey, value))
        } else {
            val intent = Intent(activity, ResetPasswordActivity::class.java)
            intent.putExtra("phone", activity.mobile)
            intent.putExtra("verifyKey", verifyKey)
            // Request code 103 marks the reset screen's result when it returns to the code check
            // activity.
            activity.startActivityForResult(intent, 103)
        }
    }
}
