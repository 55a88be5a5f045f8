/*
 * Receives the filters for the history-special screen and keeps only the first one. It picks a
 * default filter id, lays the filter row out horizontally with a click dispatcher, then requests
 * the page. The page is also requested on null data and on failure, each with a popup message. It
 * is not requested when the fragment is no longer added.
 */
package app.listeners

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.paper.R
import com.callalio.paper.bean.FilterBean
import com.callalio.paper.fragment.HistorySpecialFragment
import app.filter.FilterClickDispatcher
import app.loading.LoadingDialogs
import app.network2.BaseApiCallback

class HistorySpecialCallback(val fragment: HistorySpecialFragment) : BaseApiCallback() {
    override fun onSuccess(response: Any) {
        val bean = response as RetrofitBaseBean<List<FilterBean>?>
        if (!fragment.isAdded()) return
        if (bean.data != null) {
            // An empty list leaves filter null, and filterTypes then ends up null as well.
            fragment.filter = bean.data?.firstOrNull()
            // Selected item's id, else the first item's id
            fragment.filterTypes =
                fragment.filter?.items
                    ?.firstOrNull { it.isSelected }
                    ?.id?.toString() ?: fragment.filter?.items?.firstOrNull()
                    ?.id?.toString()
            (fragment.findCachedViewById(R.id.rvFilters) as RecyclerView)
                .setLayoutManager(LinearLayoutManager(fragment.requireContext(), 0, false))
            (fragment.findCachedViewById(R.id.rvFilters) as RecyclerView)
                .setAdapter(fragment.filterAdapter)
            fragment.filterAdapter.setOnItemClickListener(FilterClickDispatcher(
                fragment,
                7
            ))
            fragment.requestPage()
        } else {
            fragment.requestPage()
            fragment.createPopupOperating(fragment.getString(R.string.app_request_null_toast_new))
        }
    }

    /**
     * The failure path also hides the loading dialog and, unlike onSuccess, does not check isAdded
     * before using the fragment.
     */
    public override fun showToast(s: String) {
        LoadingDialogs.hide()
        fragment.createPopupOperating(s)
        fragment.requestPage()
    }
}
