/*
 * Does the same steps as SearchQuesOptionCallback for a grid filter popup pick: it applies the
 * value, renames and unhighlights the bean, redraws its row and reloads.
 */
package app.listeners

import app.popup.GridFilterPopup
import com.callalio.paper.bean.FilterBean
import com.callalio.paper.fragment.SearchQuesFragment

class SearchQuesOptionCallbackAlt(private val fragment: SearchQuesFragment, private val bean: FilterBean, private val position: Int) : GridFilterPopup.OnFilterSelectListener {

	override fun onItemSelected(value: Int, name: String) {
		fragment.applyFilterValue(bean.id, value)
		bean.name = name
		bean.isSelected = false
		fragment.topAdapter.notifyItemChanged(position)
		fragment.resetAndLoad()
	}
}
