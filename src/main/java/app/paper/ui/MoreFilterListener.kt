/*
 * Keeps MoreFilterDialog choices in step with KpointSelectQuesActivity: cancelling restores item
 * flags from the last accepted values, and confirming makes the current flags the accepted values
 * and reloads.
 */
package app.paper.ui

import com.callalio.paper.activity.KpointSelectQuesActivity
import com.callalio.paper.dialog.MoreFilterDialog

/** MoreFilterDialog 回调 — 同步选中状态到上级变量 */
class MoreFilterListener(val activity: KpointSelectQuesActivity) : MoreFilterDialog.FilterActionListener {
    override fun onCancel() {
        // Only groups 1, 6 and 2 are restored, from pendingCount, pendingOffset and spareIndex;
        // other groups keep the dialog's flags.
        for (group in activity.filterItems) {
            when (group.id) {
                1 -> for (item in group.items) {
                    item.isSelected = item.id == activity.pendingCount
                }
                6 -> for (item in group.items) {
                    item.isSelected = item.id == activity.pendingOffset
                }
                2 -> for (item in group.items) {
                    item.isSelected = item.id == activity.spareIndex
                }
            }
        }
    }

    override fun onSure() {
        for (group in activity.filterItems) {
            for (item in group.items) {
                if (item.isSelected) {
                    // Every selected item is written to filterParams, but only groups 1, 6 and 2
                    // update the fields that onCancel reads; loading then restarts at page 1.
                    activity.filterParams[group.queryName + "_id"] = item.id.toString()
                    when (group.id) {
                        1 -> activity.pendingCount = item.id
                        6 -> activity.pendingOffset = item.id
                        2 -> activity.spareIndex = item.id
                    }
                }
            }
        }
        activity.pageIndex = 1
        activity.paginator?.show()
        activity.loadQuestions()
    }
}
