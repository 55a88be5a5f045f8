/*
 * Logs out by clearing user info, posting a login-page event, then sending the activity back to
 * main.
 */
package app.calrario

import android.content.Context
import app.account.clearUserInfo
import app.event.AppEventBus
import app.click2.LoginPage

class LogoutLambda(
    private val viewModel: CalraRioViewModel,
    private val context: Context,
) {

    operator fun invoke() {
        clearUserInfo()
        AppEventBus.getDefault().post(LoginPage(isLogout = false))
        // Nothing navigates if no base activity is found.
        viewModel.findBaseActivity(context)?.backToMain(0)
    }
}
