/*
 * Connects the more-filter dialog to the search paper fragment by group id: 1 is sortType, 6 is
 * sortOrder and 2 is totalCount. Cancel re-marks each group's items from those fields. Confirm
 * copies each selected item back into them, then restarts at page 1, shows the page loader if
 * present and searches.
 */
package app.listeners

import com.callalio.paper.dialog.MoreFilterDialog
import com.callalio.paper.fragment.SearchPaperFragment

class SearchPaperFilterListener(private val fragment: SearchPaperFragment) : MoreFilterDialog.FilterActionListener {

    override fun onCancel() {
        fragment.selectedFilterList.forEach { it ->
            when (it.id) {
                1 -> {
                    it.items.forEach { sub ->
                        sub.isSelected = sub.id == fragment.sortType
                    }
                }
                6->{
                    it.items.forEach { sub ->
                        sub.isSelected = sub.id == fragment.sortOrder
                    }
                }
                2 -> {
                    it.items.forEach { sub ->
                        sub.isSelected = sub.id == fragment.totalCount
                    }
                }
            }
        }
    }

    override fun onSure() {
        // If a group has more than one selected item, the last one in list order is kept.
        fragment.selectedFilterList.forEach { it ->
            it.items.forEach { sub ->
                if (sub.isSelected) {
                    when (it.id) {
                        1 -> {
                            fragment.sortType = sub.id
                        }
                        6->{
                            fragment.sortOrder = sub.id
                        }
                        2 -> {
                            fragment.totalCount = sub.id
                        }
                    }
                }

            }
        }
        fragment.pageIndex = 1
        fragment.pageLoader?.show()
        fragment.searchPapers()
    }

}
