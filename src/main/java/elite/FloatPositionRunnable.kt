package elite

import com.alibaba.android.arouter.launcher.ARouter
import com.callalio.paper.activity.EliteDetailActivity
import kotlinx.android.synthetic.main.fragment_paper_detail.*

/**
 * Places the basket float once the toolbar is laid out: at 85% of the screen width, [topOffset]
 * below the list top, kept inside the screen.
 */
class FloatPositionRunnable(
    private val activity: EliteDetailActivity,
    private val screenWidth: Int,
    private val screenHeight: Int,
    private val topOffset: Int
) : Runnable {
    override fun run() {
        val list = activity.rv_ques_list
        activity.showFloatView(
            activity, activity.basketQuestionIds.size, (screenWidth * 0.85).toInt(), list.top + topOffset,
            0, list.top + topOffset, screenWidth, screenHeight
        ) {
            if (activity.isLoggedIn) {
                ARouter.getInstance().build("/main/QuesCartActivity").withInt("subject_id", activity.subjectId).navigation()
            } else {
                activity.pageType = 2
                activity.toLoginPage()
            }
        }
    }
}
