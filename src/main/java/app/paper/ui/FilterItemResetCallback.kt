/*
 * Applies a first-level choice from the two-level filter popup to one filter row. The name and
 * isSelected are updated, and the id is stored in filterMap under queryName plus "_id". Only that
 * row is refreshed, then the question list is reset and reloaded.
 */
package app.paper.ui

import app.popup.TwoLevelFilterPopup
import com.callalio.paper.activity.ChapterSelectQuesActivity
import com.callalio.paper.bean.FilterBean

class FilterItemResetCallback(
    private val filter: FilterBean,
    private val activity: ChapterSelectQuesActivity,
    private val position: Int
) : TwoLevelFilterPopup.OnFirstLevelSelectListener {
    override fun onItemSelected(id: Int, name: String) {
        filter.name = name
        filter.isSelected = false
        activity.filterMap[filter.queryName + "_id"] = id.toString()
        activity.filterAdapter.notifyItemChanged(position)
        ChapterSelectQuesActivity.resetAndReload(activity)
    }
}
