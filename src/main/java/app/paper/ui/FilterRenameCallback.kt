/*
 * Handles a first-level TwoLevelFilterPopup pick for QuesCompilationActivity: the value renames
 * the row, which is deselected and redrawn at the constructor's position, ignoring the popup's,
 * and then resetAndLoad reloads the list.
 */
package app.paper.ui

import app.popup.TwoLevelFilterPopup
import com.callalio.paper.activity.QuesCompilationActivity
import com.callalio.paper.bean.FilterBean

class FilterRenameCallback(
    val bean: FilterBean,
    val activity: QuesCompilationActivity,
    val position: Int,
) : TwoLevelFilterPopup.OnFirstLevelSelectListener {
    override fun onItemSelected(position: Int, value: String) {
        bean.name = value
        bean.isSelected = false
        activity.filterAdapter.notifyItemChanged(this.position)
        QuesCompilationActivity.resetAndLoad(activity)
    }
}
