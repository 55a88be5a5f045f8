/*
 * Handles a GridFilterPopup pick for QuesCompilationActivity: the value renames the row, which is
 * deselected and redrawn at the constructor's position, not the popup's, before the list is reset
 * and reloaded.
 */
package app.paper.ui

import app.popup.GridFilterPopup
import com.callalio.paper.activity.QuesCompilationActivity
import com.callalio.paper.bean.FilterBean

class FilterNameSetter(
    val bean: FilterBean,
    val activity: QuesCompilationActivity,
    val position: Int,
) : GridFilterPopup.OnFilterSelectListener {
    override fun onItemSelected(position: Int, value: String) {
        bean.name = value
        bean.isSelected = false
        activity.filterAdapter.notifyItemChanged(this.position)
        QuesCompilationActivity.resetAndLoad(activity)
    }
}
