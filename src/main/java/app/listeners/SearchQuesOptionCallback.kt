/*
 * Applies a pick from the two-level popup to the search question fragment. The value goes through
 * applyFilterValue under the bean's id. The bean shows the name and loses its highlight, then its
 * row is redrawn and data reloads.
 */
package app.listeners

import app.popup.TwoLevelFilterPopup
import com.callalio.paper.bean.FilterBean
import com.callalio.paper.fragment.SearchQuesFragment

class SearchQuesOptionCallback(private val fragment: SearchQuesFragment, private val bean: FilterBean, private val position: Int) : TwoLevelFilterPopup.OnFirstLevelSelectListener {

	override fun onItemSelected(value: Int, name: String) {
		// The value is applied before resetAndLoad, so the reload uses it.
		fragment.applyFilterValue(bean.id, value)
		bean.name = name
		bean.isSelected = false
		fragment.topAdapter.notifyItemChanged(position)
		fragment.resetAndLoad()
	}
}

/** The fragment's companion members, as the option callbacks call them on the fragment. */
internal fun SearchQuesFragment.applyFilterValue(filterId: Int, value: Int) = SearchQuesFragment.applyFilterValue(this, filterId, value)

internal fun SearchQuesFragment.resetAndLoad() = SearchQuesFragment.resetAndLoad(this)
