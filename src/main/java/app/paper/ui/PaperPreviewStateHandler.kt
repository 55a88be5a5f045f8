/*
 * Applies a role and download flag to the paper preview: when either differs from the activity's,
 * both are stored and, unless answers are hidden, the display list is rebuilt for the new role,
 * the adapter gets the new download flag and a delayed screen task is posted to the list.
 */
package app.paper.ui

import androidx.recyclerview.widget.RecyclerView
import com.callalio.common.bean.Question
import com.callalio.paper.activity.PaperPreviewActivity

class PaperPreviewStateHandler(
    private val activity: PaperPreviewActivity
) : (Int, Boolean) -> Unit {
    override fun invoke(role: Int, canDl: Boolean) {
        // Equal values do nothing, so reapplying the current choice skips the rebuild.
        if (activity.userRole != role || activity.canDownload != canDl) {
            activity.userRole = role
            activity.canDownload = canDl
            if (!activity.isAnswerHidden) {
                (activity.findCachedView(R.id.rv) as RecyclerView?)?.itemAnimator = null
                activity.displayList.clear()
                // 按所选方式重建显示列表并设置各题的 businessCode
                when (activity.userRole) {
                    // Role 0 resets businessCode on questions only, then appends pendingQuestions
                    // after them untouched.
                    0 -> {
                        for (qb in activity.questions) {
                            qb.businessCode = 0
                        }
                        activity.displayList.addAll(activity.questions)
                        activity.displayList.addAll(activity.pendingQuestions)
                    }
                    // Roles 1 and 2 show only questions, with businessCode 1 or 0; any other role
                    // leaves the list empty.
                    1 -> {
                        activity.displayList.addAll(activity.questions)
                        for (qb in activity.displayList) {
                            qb.businessCode = 1
                        }
                    }
                    2 -> {
                        activity.displayList.addAll(activity.questions)
                        for (qb in activity.displayList) {
                            qb.businessCode = 0
                        }
                    }
                }
                activity.getAdapter().canDownload = activity.canDownload
                activity.scrollToTipIfNeeded()
                (activity.findCachedView(R.id.rv) as RecyclerView?)
                    ?.post(androidx.appcompat.widget.DelayedScreenTask(activity, 12))
            }
        }
    }
}
