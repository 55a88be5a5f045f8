/*
 * Stores the user's answer to the agreement dialog in preferences. Refusing sets
 * SHOW_USER_AGREEMENT to true and closes the main activity, while agreeing clears that flag and
 * saves the version given at construction.
 */
package app.listener

import app.util8.PrefsHelper
import com.callalio.common.dialog.UserAgreementDialog
import com.callalio.main.activity.MainActivity
import com.callalio.util.BaseUtil

class AgreementCallback(private val version: Int, private val activity: MainActivity) : UserAgreementDialog.AgreementListener {
    override fun onRefuse() {
        PrefsHelper.putBoolean2(
            "SHOW_USER_AGREEMENT",
            true
        )
        activity.finish()
    }

    /**
     * Agreeing stores the dialog's version, so that same version does not trigger the dialog again.
     */
    override fun onAgree() {
        PrefsHelper.putBoolean2(
            "SHOW_USER_AGREEMENT",
            false
        )
        PrefsHelper.putInt2(
            "USER_PRIVACY_VERSION",
            version
        )
        // BaseUtil is initialized only on agreement, and it gets the application context.
        BaseUtil.init(activity.applicationContext, true)
    }
}
