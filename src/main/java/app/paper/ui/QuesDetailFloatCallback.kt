package app.paper.ui

import com.alibaba.android.arouter.launcher.ARouter
import com.callalio.paper.activity.QuesDetailActivity

/** Click on the basket float of the question detail screen: the cart when logged in, else login. */
class QuesDetailFloatCallback(private val activity: QuesDetailActivity) : () -> Unit {
    override fun invoke() {
        if (activity.loggedIn) {
            ARouter.getInstance().build("/main/QuesCartActivity").withInt("subject_id", activity.subjectId).navigation()
        } else {
            activity.startVerifyLogin()
        }
    }
}
