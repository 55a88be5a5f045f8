/*
 * Handles the history question fragment's filter request. A non-null body goes to the overridable
 * list handler, which keeps only the group with id 7. A null body or an error message shows a
 * popup.
 */
package app.listeners

import app.loading.LoadingDialogs
import app.network2.BaseApiCallback
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.paper.R
import com.callalio.paper.bean.FilterBean
import com.callalio.paper.fragment.HistoryQuesFragment

open class HistoryQuesDataCallback(private val fragment: HistoryQuesFragment) : BaseApiCallback() {

    override fun showToast(message: String?) {
        // Unlike onSuccess, this path does not check that the fragment is still added.
        LoadingDialogs.dismiss()
        fragment.createPopupOperating(message)
    }

    override fun onSuccess(data: Any?) {
        @Suppress("UNCHECKED_CAST")
        val result = data as RetrofitBaseBean<List<FilterBean>>

        if (fragment.isAdded) {
            if (result.data != null) {
                onSuccess(result.data)
            } else {
                fragment.createPopupOperating(fragment.getString(R.string.network_error))
            }
        }
    }

    open fun onSuccess(data: List<FilterBean>?) {
        fragment.filterBean = data?.find { it.id == 7 }
    }
}
