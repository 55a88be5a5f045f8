/*
 * Cart click for QuesDetailActivity: logged-in users go to /main/QuesCartActivity with subjectId
 * as subject_id, and others go to startVerifyLogin with nothing recorded.
 */
package app.paper.ui

import app.router.RouterHelper
import com.callalio.paper.activity.QuesDetailActivity

class DetailCartAction(val activity: QuesDetailActivity) : () -> Unit {
    override fun invoke() {
        if (activity.isLoggedIn) {
            RouterHelper.getRouter().build("/main/QuesCartActivity")
                .withInt("subject_id", activity.subjectId)
                .navigation()
        } else {
            activity.startVerifyLogin()
        }
    }
}
