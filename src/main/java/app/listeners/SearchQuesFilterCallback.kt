/*
 * Confirms or undoes the question search's more-filter dialog. onSure copies the selected item ids
 * of filters 1, 6 and 2 into lastPage, lastPosition and lastFilterId, then reloads. onCancel
 * restores each item's flag from those fields, so the items show the last confirmed choice again.
 */
package app.listeners

import com.callalio.paper.dialog.MoreFilterDialog
import com.callalio.paper.fragment.SearchQuesFragment

class SearchQuesFilterCallback(val fragment: SearchQuesFragment) :
    MoreFilterDialog.FilterActionListener {
    override fun onSure() {
        for (bean in fragment.selectedFilters) {
            for (item in bean.items) {
                if (item.isSelected) {
                    when (bean.id) {
                        1 -> fragment.lastPage = item.id
                        6 -> fragment.lastPosition = item.id
                        2 -> fragment.lastFilterId = item.id
                    }
                }
            }
        }
        // resetAndLoad runs even when no field changed.
        SearchQuesFragment.resetAndLoad(fragment)
    }

    /**
     * Filters with other ids keep the flags that were set in the dialog.
     */
    override fun onCancel() {
        for (bean in fragment.selectedFilters) {
            when (bean.id) {
                1 -> {
                    for (item in bean.items) {
                        item.isSelected = item.id == fragment.lastPage
                    }
                }

                6 -> {
                    for (item in bean.items) {
                        item.isSelected = item.id == fragment.lastPosition
                    }
                }

                2 -> {
                    for (item in bean.items) {
                        item.isSelected = item.id == fragment.lastFilterId
                    }
                }
            }
        }
    }
}
