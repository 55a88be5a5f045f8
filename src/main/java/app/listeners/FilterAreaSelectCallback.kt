package app.listeners

import app.popup.TwoLevelFilterPopup
import com.callalio.paper.bean.FilterBean
import com.callalio.paper.fragment.PaperListFragment

/**
 * Two-level (area) filter of PaperListFragment: the picked id becomes areaId, which loadPapers
 * matches against the selected area child; the tab shows the picked name and the list reloads.
 */
class FilterAreaSelectCallback(
    val bean: FilterBean,
    val fragment: PaperListFragment,
    val position: Int
) : TwoLevelFilterPopup.OnFirstLevelSelectListener {
    override fun onItemSelected(position: Int, value: String) {
        fragment.areaId = position
        bean.name = value
        bean.isSelected = false
        fragment.filterAdapter.notifyItemChanged(this.position)
        fragment.refreshPapers()
    }
}
