/*
 * Clickable span used by the user agreement dialog. It opens the privacy policy web page in
 * WebActivity, titled with the privacy_policy string.
 */
package app.ui.click

import android.content.Context
import android.view.View
import app.ui3.ThemeColorSpan
import com.callalio.common.activity.WebActivity
import com.callalio.common.dialog.UserAgreementDialog

class PrivacyPolicyClickSpan(val dialog: UserAgreementDialog, context: Context) :
    ThemeColorSpan(context) {
    override fun onClick(view: View) {
        // Uses the dialog's context, so requireContext throws if the dialog is no longer attached
        // when the span is clicked.
        WebActivity.start(
            dialog.requireContext(),
            dialog.getString(R.string.privacy_policy),
            "https://appserver.example/app-h5/html/privacy-agreement.html"
        )
    }
}
