/*
 * Applies one pick from a grid filter popup on the paper search. For filter 2 the id is stored in
 * subjectName. Then the filter takes the name, its row redraws and the search restarts at page
 * one.
 */
package app.listeners

import com.callalio.paper.bean.FilterBean
import com.callalio.paper.fragment.SearchPaperFragment
import app.popup.GridFilterPopup

class SearchPaperFilterSelectCallback(
    val fragment: SearchPaperFragment,
    val bean: FilterBean,
    val position: Int
) : GridFilterPopup.OnFilterSelectListener {
    override fun onItemSelected(id: Int, name: String) {
        if (bean.id == 8) {
            id.toString()
        } else if (bean.id == 1) {
            id.toString()
        } else if (bean.id == 6) {
            id.toString()
        } else if (bean.id == 2) {
            fragment.subjectName = id.toString()
        }
        bean.name = name
        bean.isSelected = false
        fragment.filterAdapter.notifyItemChanged(position)
        fragment.pageIndex = 1
        // If pageLoader is null, the search runs without showing it.
        if (fragment.pageLoader != null) fragment.pageLoader!!.show()
        fragment.searchPapers()
    }
}
