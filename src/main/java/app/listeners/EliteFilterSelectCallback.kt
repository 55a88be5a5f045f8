/*
 * Handles a choice in a grid filter popup. The filter takes the chosen name and is unselected, and
 * the chosen id is cached under the filter's queryName, an underscore and the fragment type. Then
 * its row redraws and the fragment reloads.
 */
package app.listeners

import com.callalio.paper.bean.FilterBean
import com.callalio.paper.fragment.EliteDetailFragment
import app.popup.GridFilterPopup
import app.paper.viewmodel.saveCache

class EliteFilterSelectCallback(
    val bean: FilterBean,
    val fragment: EliteDetailFragment,
    val position: Int
) : GridFilterPopup.OnFilterSelectListener {
    override fun onItemSelected(id: Int, name: String) {
        bean.name = name
        bean.isSelected = false
        fragment.dataCacheViewModel
            .saveCache(bean.queryName.toString() + "_" + fragment.type, id.toString())
        fragment.adapter.notifyItemChanged(position)
        EliteDetailFragment.resetAndLoad(fragment)
    }
}
