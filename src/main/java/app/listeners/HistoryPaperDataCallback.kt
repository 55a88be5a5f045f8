/*
 * Handles the history paper fragment's filter request. On success it keeps the first filter group,
 * takes its selected or first item id as the type filter, attaches the horizontal filter list and
 * then requests papers. On a null body or an error message it still requests papers and shows a
 * popup. Both paths act only while the fragment is added.
 */
package app.listeners

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.loading.LoadingDialogs
import app.network2.BaseApiCallback
import app.ui.click.ItemClickHandler
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.paper.R
import com.callalio.paper.bean.FilterBean
import com.callalio.paper.fragment.HistoryPaperFragment

class HistoryPaperDataCallback(private val fragment: HistoryPaperFragment) : BaseApiCallback() {

    override fun showToast(message: String?) {
        if (fragment.isAdded) {
            // The loading dialog is dismissed before the message popup shows, and papers load even
            // after the error.
            LoadingDialogs.dismiss()
            fragment.createPopupOperating(message)
            fragment.requestPapers()
        }
    }

    override fun onSuccess(data: Any?) {
        @Suppress("UNCHECKED_CAST")
        val result = data as RetrofitBaseBean<List<FilterBean>>
        if (fragment.isAdded) {
            if (result.data != null) {
                // Only the first group is used, so an empty list leaves filterBean null and
                // typeGroupFilter null too.
                fragment.filterBean = result.data?.firstOrNull()
                // id of the selected item, else of the first item
                fragment.typeGroupFilter = fragment.filterBean?.items?.find { it.isSelected }?.id?.toString()
                    ?: fragment.filterBean?.items?.firstOrNull()?.id?.toString()
                fragment.requireView().findViewById<RecyclerView>(R.id.recycler_filter).run {
                    layoutManager = LinearLayoutManager(fragment.requireContext(), LinearLayoutManager.HORIZONTAL, false)
                    adapter = fragment.filterAdapter
                    fragment.filterAdapter.setOnItemClickListener(ItemClickHandler(fragment, 8))
                }

                fragment.requestPapers()
            } else {
                fragment.requestPapers()
                fragment.createPopupOperating(fragment.getString(R.string.network_error))
            }
        }
    }

}
