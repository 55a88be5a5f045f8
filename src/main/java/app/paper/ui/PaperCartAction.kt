package app.paper.ui

import app.router.RouterHelper
import com.callalio.paper.activity.PaperSelectQuesActivity

class PaperCartAction(val activity: PaperSelectQuesActivity) : () -> Unit {
    override fun invoke() {
        if (activity.isLoggedIn) {
            RouterHelper.getRouter().build("/main/QuesCartActivity")
                .withInt("subject_id", activity.subjectId)
                .navigation()
        } else {
            // The flag is set first, so the cart opens once the login that starts here succeeds.
            activity.navigateToCartPending = true
            activity.startVerifyLogin()
        }
    }
}
