package app.filter2

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter

/** Opens the question cart, or asks for a login first when the user is not logged in. */
class OpenQuesCartAction(
    private val viewModel: WrongQuesHomeViewModel,
    private val context: Context
) : Function0<Unit> {
    override fun invoke() {
        // Reset before either branch, so it is cleared even when login is required.
        viewModel.navigationState = 0
        if (!viewModel.isLoggedIn()) {
            // If no base activity is found, nothing happens.
            viewModel.findBaseActivity(context)?.let { it.startVerifyLogin() }
        } else {
            ARouter.getInstance().build("/main/QuesCartActivity")
                .withInt("subject_id", viewModel.getSubjectId().toInt())
                .navigation()
        }
    }
}
