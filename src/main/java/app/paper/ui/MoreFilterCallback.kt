/*
 * Listens to MoreFilterDialog on ChapterSelectQuesActivity. Filter groups with ids 1, 6 and 2 are
 * tied to the activity's pendingCount, pendingIndex and pendingFlag. Sure commits the dialog's
 * selections to filterMap and those fields, then reloads. Cancel rebuilds the selections from the
 * committed fields.
 */
package app.paper.ui

import com.callalio.paper.activity.ChapterSelectQuesActivity
import com.callalio.paper.bean.FilterBean
import com.callalio.paper.dialog.MoreFilterDialog

class MoreFilterCallback(private val activity: ChapterSelectQuesActivity) : MoreFilterDialog.FilterActionListener {
    /**
     * Each item in a group is marked selected only when its id equals the stored value, e.g.
     * pendingCount 3 selects item 3 of group 1. Other group ids are left as they are.
     */
    override fun onCancel() {
        for (outer in activity.basketFilterItems) {
            when (outer.id) {
                1 -> for (inner in outer.items) {
                    inner.isSelected = (inner.id == activity.pendingCount)
                }
                6 -> for (inner in outer.items) {
                    inner.isSelected = (inner.id == activity.pendingIndex)
                }
                2 -> for (inner in outer.items) {
                    inner.isSelected = (inner.id == activity.pendingFlag)
                }
            }
        }
    }

    override fun onSure() {
        // All groups are scanned, not only ids 1, 6 and 2. When a group has several selected
        // items, the last one overwrites the map entry and the pending field.
        val outerIter = activity.basketFilterItems.iterator()
        while (outerIter.hasNext()) {
            val filter = outerIter.next()
            for (item in filter.items) {
                if (item.isSelected) {
                    activity.filterMap[filter.queryName + "_id"] = item.id.toString()
                    when (filter.id) {
                        1 -> activity.pendingCount = item.id
                        6 -> activity.pendingIndex = item.id
                        2 -> activity.pendingFlag = item.id
                    }
                }
            }
        }
        // The reload runs once, after every group is written.
        ChapterSelectQuesActivity.resetAndReload(activity)
    }
}
