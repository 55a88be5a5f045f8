/*
 * Opens the question cart for the activity's subjectId when the user is logged in; otherwise it
 * sets cartNavigationPending and shows the activity's progress indicator instead of navigating.
 */
package app.paper.ui

import app.router.RouterHelper
import com.callalio.paper.activity.SearchPaperQuesActivity

class QuesCartClickAction(private val activity: SearchPaperQuesActivity) : () -> Unit {
    override fun invoke() {
        if (activity.loggedIn) {
            RouterHelper.getInstance().build("/main/QuesCartActivity")
                .withInt("subject_id", activity.subjectId)
                .navigation()
        } else {
            activity.cartNavigationPending = true
            SearchPaperQuesActivity.showProgress(activity)
        }
    }
}
