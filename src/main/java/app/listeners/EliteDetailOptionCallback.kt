/*
 * Applies a pick from the two-level filter popup: it names the filter bean, clears its highlight,
 * stores the value under queryName_type, redraws that row and reloads.
 */
package app.listeners

import app.popup.TwoLevelFilterPopup
import com.callalio.paper.bean.FilterBean
import com.callalio.paper.fragment.EliteDetailFragment

class EliteDetailOptionCallback(private val bean: FilterBean, private val fragment: EliteDetailFragment, private val position: Int) : TwoLevelFilterPopup.OnFirstLevelSelectListener {
	override fun onItemSelected(value: Int, name: String) {
		bean.name = name
		bean.isSelected = false
		fragment.filterViewModel?.putParam("${bean.queryName}_${fragment.type}", value.toString())
		fragment.adapter.notifyItemChanged(position)
		fragment.resetAndLoad()
	}
}
