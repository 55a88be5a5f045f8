package app.paper.ui

import com.alibaba.android.arouter.launcher.ARouter
import com.callalio.paper.activity.EliteDetailActivity

/** A tap on the album detail's basket float: the basket of the subject, or the login first. */
class EliteDetailFloatCallback(private val activity: EliteDetailActivity) : () -> Unit {
    override fun invoke() {
        if (activity.isLoggedIn) {
            ARouter.getInstance().build("/main/QuesCartActivity").withInt("subject_id", activity.subjectId).navigation()
        } else {
            activity.pageType = 2
            activity.toLoginPage()
        }
    }
}
