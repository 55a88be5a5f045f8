/*
 * When the phone change succeeds, the new number is stored and the success screen opens. The
 * verification activity then finishes, so Back does not return to it.
 */
package app.login.callback

import android.content.Intent
import com.callalio.login.activity.CheckVcodeActivity
import com.callalio.login.activity.UpdatePhoneSuccessActivity
import com.callalio.util.BaseUtil
import app.loading.LoadingDialogs
import app.network2.BaseApiCallback
import app.util8.PrefsHelper

/**
 * CheckVcodeActivity 的修改手机号回调。
 *
 *   - onSuccess -> 保存新手机号到 PrefsHelper、打开 UpdatePhoneSuccessActivity、finish 自身
 *   - showToast -> LoadingDialogs.dismiss + 弹错误提示
 */
class UpdatePhoneSuccessCallback(
    private val activity: CheckVcodeActivity,
    private val phone: String,
) : BaseApiCallback() {
    override fun showToast(msg: String) {
        LoadingDialogs.dismiss()
        activity.createDialogType3(msg)
    }

    override fun onSuccess(data: Any?) {
        LoadingDialogs.dismiss()
        // Stores the value returned by BaseUtil.strEncrypt under "PHONE", not the raw number; code
        // reading this key gets the encrypted form.
        PrefsHelper.putString("PHONE", BaseUtil.strEncrypt(phone))
        activity.startActivity(Intent(activity, UpdatePhoneSuccessActivity::class.java))
        // Finished after startActivity so the success screen replaces this page.
        activity.finish()
    }
}
