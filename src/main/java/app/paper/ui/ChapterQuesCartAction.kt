package app.paper.ui

import com.callalio.paper.activity.ChapterSelectQuesActivity
import router.RouterHelper

class ChapterQuesCartAction(
    private val activity: ChapterSelectQuesActivity
) : () -> Unit {
    override fun invoke() {
        if (activity.isLoggedIn) {
            RouterHelper.getInstance().build("/main/QuesCartActivity")
                .withInt("subject_id", activity.subjectId)
                .navigation()
        } else {
            // When not logged in, set eventType to 1 and start the login instead of opening the cart.
            activity.eventType = 1
            activity.startVerifyLogin()
        }
    }
}
