/*
 * Clickable text span, themed through ThemeColorSpan, that opens the user agreement page in
 * WebActivity, with a resource-string title and the dialog's context.
 */
package app.ui.click

import android.content.Context
import android.view.View
import app.ui3.ThemeColorSpan
import com.callalio.common.activity.WebActivity
import com.callalio.common.dialog.UserAgreementDialog

internal class UserAgreementClickListener(
    private val dialog: UserAgreementDialog,
    context: Context
) : ThemeColorSpan(context) {

    override fun onClick(view: View) {
        with(dialog) {
            WebActivity.start(requireContext(), getString(2131820784), "https://agreement.example/app-h5/html/user-agreement.html")
        }
    }
}
