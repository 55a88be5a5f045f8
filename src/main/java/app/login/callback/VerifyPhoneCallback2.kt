/*
 * Routes a successful code request to CheckVcodeActivity, with the type chosen from
 * activity.forWhat. Value 2 gives type 6 with challengeId, and 3 gives type 7 with schoolId. Value
 * 1 gives type 5 and any other value gives type 3, both passing verifyCode. Each branch navigates
 * only when phone is non-null.
 */
package app.login.callback

import com.callalio.login.activity.CheckVcodeActivity
import com.callalio.login.activity.VerifyPhoneActivity
import app.loading.LoadingDialogs
import app.network2.BaseApiCallback

/**
 * VerifyPhoneActivity 的验证码请求回调：按 forWhat 选择类型打开 CheckVcodeActivity，然后关闭当前页面。
 */
class VerifyPhoneCallback2(
    private val activity: VerifyPhoneActivity,
    private val phone: String?,
) : BaseApiCallback() {
    override fun showToast(msg: String) {
        LoadingDialogs.dismiss()
        activity.createDialogType3(msg)
    }

    override fun onSuccess(data: Any?) {
        LoadingDialogs.dismiss()
        if (activity.forWhat == 2) {
            if (phone != null) {
                CheckVcodeActivity.start(
                    6,
                    phone,
                    activity,
                    needToScore = activity.needToScore,
                    challengeId = activity.challengeId,
                )
            }
        } else if (activity.forWhat == 3) {
            if (phone != null) {
                CheckVcodeActivity.start(
                    7,
                    phone,
                    activity,
                    needToScore = activity.needToScore,
                    schoolId = activity.schoolId,
                )
            }
        } else {
            if (phone != null) {
                // For example, forWhat 1 opens type 5, while forWhat 0 or 4 opens type 3.
                CheckVcodeActivity.start(
                    if (activity.forWhat == 1) 5 else 3,
                    phone,
                    activity,
                    activity.verifyCode,
                )
            }
        }
        // Runs on every path, so a null phone closes this screen without opening the check page.
        activity.finish()
    }
}
