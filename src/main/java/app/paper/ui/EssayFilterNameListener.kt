package app.paper.ui

import app.popup.GridFilterPopup
import app.popup.TwoLevelFilterPopup
import com.callalio.paper.bean.FilterBean
import com.callalio.paper.activity.EssayActivity

/**
 * Essay search, grid and two-level filter popups: the chosen value becomes the tab's name, the tab loses its
 * highlight and is redrawn, and the essays reload from the first page.
 */
class EssayFilterNameListener(
    private val bean: FilterBean,
    private val activity: EssayActivity,
    private val position: Int,
) : GridFilterPopup.OnFilterSelectListener, TwoLevelFilterPopup.OnFirstLevelSelectListener {
    override fun onItemSelected(position: Int, value: String) {
        bean.name = value
        bean.isSelected = false
        activity.filterAdapter.notifyItemChanged(this.position)
        activity.pageIndex = 1
        activity.loadEssays()
    }
}
