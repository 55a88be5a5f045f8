/*
 * Applies a grid-popup choice to one filter row of the knowledge-point picker, then reloads.
 */
package app.paper.ui

import app.popup.GridFilterPopup
import com.callalio.paper.activity.KpointSelectQuesActivity
import com.callalio.paper.bean.FilterBean

// 筛选项选中回调: 把所选 id 写入 filterParams 键 "{queryName}_id", 更新该项名称并刷新.
class FilterOptionSelectCallback(
    private val activity: KpointSelectQuesActivity,
    private val filterBean: FilterBean,
    private val position: Int
) : GridFilterPopup.OnFilterSelectListener {
    override fun onItemSelected(i: Int, s: String) {
        activity.filterParams[filterBean.queryName + "_id"] = i.toString()
        filterBean.name = s
        // Clears the row's selected flag before notifyItemChanged redraws only that position.
        filterBean.isSelected = false
        activity.filterAdapter.notifyItemChanged(position)
        // Runs after filterParams is written, so the reload sees the new id; e.g. queryName
        // "grade" and i = 3 store "grade_id" -> "3".
        KpointSelectQuesActivity.resetAndLoad(activity)
    }
}
