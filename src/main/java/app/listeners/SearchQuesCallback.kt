/*
 * Splits question-search filters the same way as the paper search. isInMore filters go to
 * selectedFilters, with the selected ids for filters 1, 6 and 2 kept in lastPage, lastPosition and
 * lastFilterId; the others go to filterBeans. A non-empty filterTypeValue preselects filter 2's
 * matching item only among the isInMore filters, and no filter is renamed. The More button follows
 * selectedFilters, then questions load.
 */
package app.listeners

import android.view.View
import android.widget.TextView
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.paper.R
import com.callalio.paper.bean.FilterBean
import com.callalio.paper.fragment.SearchQuesFragment
import app.loading.LoadingDialogs
import app.network2.BaseApiCallback

class SearchQuesCallback(val fragment: SearchQuesFragment) : BaseApiCallback() {
    override fun onSuccess(response: Any) {
        val bean = response as RetrofitBaseBean<List<FilterBean>?>
        if (!fragment.isAdded()) return
        // Both lists grow with each response, since nothing is cleared here.
        if (bean.data != null) {
            for (filter in bean.data!!) {
                if (filter.isInMore) {
                    for (item in filter.items) {
                        if (filter.id == 2) {
                            if (!fragment.filterTypeValue.isNullOrEmpty()) {
                                item.isSelected =
                                    fragment.filterTypeValue == item.id.toString()
                            }
                        }
                        // When several items of one filter are selected, the last one's id is
                        // kept.
                        if (item.isSelected) {
                            when (filter.id) {
                                1 -> fragment.lastPage = item.id
                                6 -> fragment.lastPosition =
                                    item.id

                                2 -> fragment.lastFilterId = item.id
                            }
                        }
                        item.parentNode = filter
                    }
                    fragment.selectedFilters.add(filter)
                } else {
                    fragment.filterBeans.add(filter)
                }
            }
            if (fragment.selectedFilters.isEmpty()) {
                (fragment.findCachedViewById(R.id.btnMore) as TextView)
                    .setVisibility(View.GONE)
            } else {
                (fragment.findCachedViewById(R.id.btnMore) as TextView)
                    .setVisibility(View.VISIBLE)
            }
            fragment.topAdapter.notifyDataSetChanged()
        } else {
            fragment.createPopupOperating(fragment.getString(R.string.app_request_null_toast_new))
        }
        fragment.loadQuestions()
    }

    /**
     * The popup is created before the isAdded check, which guards only loadQuestions.
     */
    public override fun showToast(s: String) {
        LoadingDialogs.hide()
        fragment.createPopupOperating(s)
        if (!fragment.isAdded()) return
        fragment.loadQuestions()
    }
}
