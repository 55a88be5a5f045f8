/*
 * Handles the filter-group response for the hot politics questions screen. On success it swaps the
 * activity's filter list for the response's list, then loads questions. Messages go to the
 * activity's toast.
 */
package registry

import android.annotation.SuppressLint
import app.network2.BaseApiCallback
import app.playback.showToast
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.paper.activity.PoliticsHotQuestionActivity
import com.callalio.paper.bean.FilterBean

/** Filter groups of the hot politics questions: shown in the filter bar, then the first page loads. */
class BasicApiResponseHandler(private val activity: PoliticsHotQuestionActivity) : BaseApiCallback() {
    @SuppressLint("NotifyDataSetChanged")
    override fun onSuccess(data: Any?) {
        // A finishing activity is left untouched.
        if (activity.isFinishing) return
        @Suppress("UNCHECKED_CAST")
        val groups = (data as RetrofitBaseBean<*>?)?.data as List<FilterBean>? ?: emptyList()
        // Clearing first keeps a repeated response from duplicating groups.
        activity.filters.clear()
        activity.filters.addAll(groups)
        activity.filterAdapter.notifyDataSetChanged()
        activity.loadQuestions()
    }

    override fun showToast(msg: String?) {
        activity.showToast(msg ?: "")
    }
}
