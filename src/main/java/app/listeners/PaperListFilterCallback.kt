/*
 * Applies or reverts the choices made in the paper list's more-filter dialog. onSure caches each
 * selected item's id under the filter's queryName plus _id, with the fragment's suffix. It copies
 * the ids for filters 1, 6 and 2 into unusedCount, unusedIndex and typeId, then reloads from the
 * first page. onCancel works the other way, resetting those three filters' selection flags from
 * the stored ids.
 */
package app.listeners

import com.callalio.paper.bean.FilterBean
import com.callalio.paper.dialog.MoreFilterDialog
import com.callalio.paper.fragment.PaperListFragment
import app.paper.viewmodel.saveCache

class PaperListFilterCallback(val fragment: PaperListFragment) :
    MoreFilterDialog.FilterActionListener {
    override fun onSure() {
        val list = fragment.moreFilters
        for (bean in list) {
            val favoriteFilters = bean
            val items: List<FilterBean.ItemsBean> = favoriteFilters.items
            for (item in items) {
                val filterItem = item
                if (filterItem.isSelected) {
                    fragment.dataCacheViewModel
                        .saveCache(
                            fragment.appendFilterSuffix(favoriteFilters.queryName.toString() + "_id"),
                            filterItem.id.toString()
                        )
                    // Other filter ids are cached but kept in no fragment field. If several items
                    // of one filter are selected, the last one's id wins.
                    when (favoriteFilters.id) {
                        1 -> fragment.unusedCount =
                            filterItem.id

                        6 -> fragment.unusedIndex =
                            filterItem.id

                        2 -> fragment.typeId = filterItem.id
                    }
                }
            }
        }
        PaperListFragment.reloadFromFirstPage(fragment)
    }

    override fun onCancel() {
        val list = fragment.moreFilters
        for (bean in list) {
            val favoriteFilters = bean
            // Filters other than 1, 6 and 2 keep the flags the dialog left them with.
            when (favoriteFilters.id) {
                1 -> {
                    val items: List<FilterBean.ItemsBean> = favoriteFilters.items
                    for (item in items) {
                        val filterItem = item
                        // Example: with unusedCount 3, only the item whose id is 3 stays selected;
                        // if no item has id 3, none is selected.
                        filterItem.isSelected = (filterItem.id == fragment.unusedCount)
                    }
                }

                6 -> {
                    val items: List<FilterBean.ItemsBean> = favoriteFilters.items
                    for (item in items) {
                        val filterItem = item
                        filterItem.isSelected = (filterItem.id == fragment.unusedIndex)
                    }
                }

                2 -> {
                    val items: List<FilterBean.ItemsBean> = favoriteFilters.items
                    for (item in items) {
                        val filterItem = item
                        filterItem.isSelected = (filterItem.id == fragment.typeId)
                    }
                }
            }
        }
    }
}
