/*
 * Applies or reverts choices made in the more-filter dialog for the elite detail fragment, by
 * group id: 1 is year, 6 is grade and 2 is sort. Cancel re-marks each item from the fragment's
 * stored ids. Confirm stores each selected item as a query param, copies it into those ids, then
 * reloads once.
 */
package app.listeners

import com.callalio.paper.dialog.MoreFilterDialog
import com.callalio.paper.fragment.EliteDetailFragment

class EliteDetailFilterListener(private val fragment: EliteDetailFragment) : MoreFilterDialog.FilterActionListener {

	override fun onCancel() {
		fragment.moreFilters.forEach {
			when (it.id) {
				1 -> {
					it.items.forEach { sub ->
						sub.isSelected = sub.id.toString() == fragment.yearId
					}
				}
				6 -> {
					it.items.forEach { sub ->
						sub.isSelected = sub.id.toString() == fragment.gradeId
					}
				}
				2 -> {
					it.items.forEach { sub ->
						sub.isSelected = sub.id == fragment.sortId
					}
				}
			}
		}

	}

	override fun onSure() {
		fragment.moreFilters.forEach {
			it.items.forEach { sub ->
				if (sub.isSelected) {
					fragment.filterViewModel?.putParam(
						"${it.queryName}_${fragment.type}",
						sub.id.toString()
					)
					when (it.id) {
						1 -> {
							fragment.yearId = sub.id.toString()
						}
						6 -> {
							fragment.gradeId = sub.id.toString()
						}
						2 -> {
							fragment.sortId = sub.id
						}
					}
				}
			}
		}
		fragment.resetAndLoad()
	}
}
