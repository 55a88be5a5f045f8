package runnables

import com.alibaba.android.arouter.launcher.ARouter
import com.callalio.common.base.BaseActivity
import com.callalio.paper.activity.KpointSelectQuesActivity
import kotlinx.android.synthetic.main.activity_k_point_select_ques.*

/**
 * Shows the basket float of the knowledge-point screen once the bottom bar is laid out: at 85% of
 * the bar's right and bottom edges, kept within the bar's area. [type] 9 is the only use.
 */
class FloatGuideRunnable(private val activity: KpointSelectQuesActivity, private val type: Int) : Runnable {
    override fun run() {
        val bar = activity.bottomPlayer
        val top = activity.refreshLayout.top
        activity.showFloatView(
            activity, activity.basketQuestionIds.size, (bar.right * 0.85).toInt(), (bar.bottom * 0.85).toInt(),
            bar.left, top, bar.right, bar.bottom
        ) {
            if (activity.loggedIn) {
                ARouter.getInstance().build("/main/QuesCartActivity").withInt("subject_id", activity.subjectId).navigation()
            } else {
                activity.pendingAction = 1
                BaseActivity.startVerifyLogin(activity)
            }
        }
    }
}
