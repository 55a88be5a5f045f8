/*
 * Applies the essay filter reply: the groups replace selectedFilters, the filter tabs are redrawn,
 * and the essays load from page 1. Errors close the loading dialog before the toast.
 */
package app.paper.ui

import android.annotation.SuppressLint
import app.loading.LoadingDialogs
import app.network2.BaseApiCallback
import app.playback.showToast
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.paper.activity.EssayActivity
import com.callalio.paper.bean.FilterBean

/** Filter groups of the essay list: they become the filter tabs, then the first page loads. */
class EssayDataCallback(private val activity: EssayActivity) : BaseApiCallback() {
    @SuppressLint("NotifyDataSetChanged")
    override fun onSuccess(data: Any?) {
        if (activity.isFinishing) return
        @Suppress("UNCHECKED_CAST")
        val groups = (data as RetrofitBaseBean<*>?)?.data as List<FilterBean>? ?: emptyList()
        activity.selectedFilters.clear()
        activity.selectedFilters.addAll(groups)
        activity.filterAdapter.notifyDataSetChanged()
        activity.pageIndex = 1
        activity.loadEssays()
    }

    override fun showToast(msg: String?) {
        // The dialog is closed here, so a failed request does not leave it showing.
        LoadingDialogs.dismiss()
        activity.showToast(msg ?: "")
    }
}
