package app.listeners

import app.popup.GridFilterPopup
import com.callalio.paper.bean.FilterBean
import com.callalio.paper.fragment.PaperListFragment

/**
 * Grid filter of PaperListFragment: the popup has already marked the picked item, so the tab only
 * shows its name and the list reloads from page 1.
 */
class FilterSelectCallback(
    val bean: FilterBean,
    val fragment: PaperListFragment,
    val position: Int
) : GridFilterPopup.OnFilterSelectListener {
    override fun onItemSelected(position: Int, value: String) {
        bean.name = value
        bean.isSelected = false
        fragment.filterAdapter.notifyItemChanged(this.position)
        fragment.refreshPapers()
    }
}
