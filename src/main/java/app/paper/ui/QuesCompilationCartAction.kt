/*
 * Used as a no-argument click function; the route receives the activity's subjectId as the int
 * extra subject_id.
 */
package app.paper.ui

import app.router.RouterHelper
import com.callalio.paper.activity.QuesCompilationActivity

/**
 * 编题篮按钮
 * - 已登录：进入题篮
 * - 未登录：记下待执行的操作后显示状态页
 */
class QuesCompilationCartAction(val activity: QuesCompilationActivity) :
    () -> Unit {
    override fun invoke() {
        if (activity.loggedIn) {
            RouterHelper.getRouter().build("/main/QuesCartActivity")
                .withInt("subject_id", activity.subjectId)
                .navigation()
        } else {
            // pendingAction already holds 1 when showStatusPage runs.
            activity.pendingAction = 1
            activity.showStatusPage()
        }
    }
}
