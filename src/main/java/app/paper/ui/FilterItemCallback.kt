/*
 * Applies a choice from the grid filter popup to one filter row on ChapterSelectQuesActivity. The
 * row's name and isSelected are updated, and the id is stored in filterMap under queryName plus
 * "_id", e.g. "grade_id". The row at position is then refreshed and the list reloaded.
 */
package app.paper.ui

import app.popup.GridFilterPopup
import com.callalio.paper.activity.ChapterSelectQuesActivity
import com.callalio.paper.bean.FilterBean

class FilterItemCallback(
    private val filter: FilterBean,
    private val activity: ChapterSelectQuesActivity,
    private val position: Int
) : GridFilterPopup.OnFilterSelectListener {
    override fun onItemSelected(id: Int, name: String) {
        filter.name = name
        filter.isSelected = false
        activity.filterMap[filter.queryName + "_id"] = id.toString()
        activity.filterAdapter.notifyItemChanged(position)
        ChapterSelectQuesActivity.resetAndReload(activity)
    }
}
