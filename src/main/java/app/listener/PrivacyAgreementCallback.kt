/*
 * Handles the agreement-info response by comparing the server's privacy version with the stored
 * one. UserAgreementDialog appears only when a version was stored before and the new one is
 * higher.
 */
package app.listener

import android.os.Bundle
import app.network2.BaseApiCallback
import app.util8.PrefsHelper
import com.callalio.common.bean.AgreementInfoResponse
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.dialog.UserAgreementDialog
import com.callalio.main.activity.MainActivity

class PrivacyAgreementCallback(private val activity: MainActivity) : BaseApiCallback() {
    override fun onSuccess(`object`: Any?) {
        val baseBean = `object` as RetrofitBaseBean<AgreementInfoResponse>
        if (baseBean.data != null) {
            val version = baseBean.data!!.version
            val oldVersion = PrefsHelper.getIntOrDefault(
                "USER_PRIVACY_VERSION", 0
            )
            // A stored 0 means nothing was saved yet, so the first response just records its
            // version. For example, with 2 stored, a server value of 3 shows the dialog and 2 does
            // nothing.
            if (oldVersion > 0) {
                if (version > oldVersion) {
                    UserAgreementDialog().apply {
                        arguments = Bundle()
                        agreementListener = AgreementCallback(version, this@PrivacyAgreementCallback.activity)
                        show(this@PrivacyAgreementCallback.activity.supportFragmentManager.beginTransaction(), null)
                    }
                }
            } else {
                PrefsHelper.putInt2("USER_PRIVACY_VERSION", version)
            }
        }
    }

    override fun showToast(paramString: String?) {}
}
