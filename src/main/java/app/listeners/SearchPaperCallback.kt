/*
 * Sorts the search screen's filters. Those flagged isInMore go into selectedFilterList for the
 * more dialog, and the rest go into filterList for the top row. A non-empty subjectName preselects
 * the matching item of filter 2 in either group, and in the top row it also renames that filter
 * after the item. The More button is shown only when selectedFilterList has entries, and
 * searchPapers runs whether the data arrived, was null or the call failed.
 */
package app.listeners

import android.view.View
import android.widget.TextView
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.paper.R
import com.callalio.paper.bean.FilterBean
import com.callalio.paper.fragment.SearchPaperFragment
import app.loading.LoadingDialogs
import app.network2.BaseApiCallback

class SearchPaperCallback(val fragment: SearchPaperFragment) : BaseApiCallback() {
    override fun onSuccess(response: Any) {
        val bean = response as RetrofitBaseBean<List<FilterBean>?>
        if (!fragment.isAdded) return
        if (bean.data != null) {
            // Both lists are appended to, not cleared, so each response adds its filters to those
            // already held.
            for (filter in bean.data!!) {
                if (filter.isInMore) {
                    for (item in filter.items) {
                        if (filter.id == 2) {
                            if (!fragment.subjectName.isNullOrEmpty()) {
                                item.isSelected =
                                    fragment.subjectName == item.id.toString()
                            }
                        }
                        // Example: if item 4 of filter 6 is selected, sortOrder becomes 4. With
                        // several selected items, the last one wins.
                        if (item.isSelected) {
                            when (filter.id) {
                                1 -> fragment.sortType = item.id
                                6 -> fragment.sortOrder = item.id
                                2 -> fragment.totalCount = item.id
                            }
                        }
                        item.parentNode = filter
                    }
                    fragment.selectedFilterList.add(filter)
                } else {
                    for (item in filter.items) {
                        if (filter.id == 2) {
                            if (!fragment.subjectName.isNullOrEmpty()) {
                                item.isSelected =
                                    fragment.subjectName == item.id.toString()
                                if (fragment.subjectName == item.id.toString()) {
                                    // The top-row label of filter 2 shows the subject item's name.
                                    filter.name = item.name
                                }
                            }
                        }
                    }
                    fragment.filterList.add(filter)
                }
            }
            if (fragment.selectedFilterList.isEmpty()) {
                (fragment.findCachedViewById(R.id.btnMore) as TextView)
                    .setVisibility(View.GONE)
            } else {
                (fragment.findCachedViewById(R.id.btnMore) as TextView)
                    .setVisibility(View.VISIBLE)
            }
            fragment.filterAdapter.notifyDataSetChanged()
        } else {
            fragment.createPopupOperating(fragment.getString(R.string.app_request_null_toast_new))
        }
        fragment.searchPapers()
    }

    /**
     * Failure still runs searchPapers, without the isAdded check that onSuccess makes.
     */
    public override fun showToast(s: String) {
        LoadingDialogs.hide()
        fragment.createPopupOperating(s)
        fragment.searchPapers()
    }
}
