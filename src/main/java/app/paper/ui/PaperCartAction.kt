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
            // The flag is set first so it is already recorded when the toolbar state resets.
            activity.navigateToCartPending = true
            PaperSelectQuesActivity.resetToolbarState(activity)
        }
    }
}
