/*
 * Opens the question cart for the current subject when logged in; otherwise records pending action
 * 1 and shows the loading state instead.
 */
package app.paper.ui

import com.callalio.paper.activity.KpointSelectQuesActivity
import router.RouterHelper

class KpointCartClickHandler(
    private val activity: KpointSelectQuesActivity
) : () -> Unit {
    override fun invoke() {
        if (activity.loggedIn) {
            RouterHelper.getInstance().build("/main/QuesCartActivity")
                .withInt("subject_id", activity.subjectId)
                .navigation()
        } else {
            activity.pendingAction = 1
            activity.showLoading()
        }
    }
}
