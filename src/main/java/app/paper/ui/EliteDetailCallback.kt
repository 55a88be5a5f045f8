/*
 * Handles the paper detail request for an EliteDetailActivity. The showToast path hides the
 * loading dialog and shows the empty view. A successful response with data fills in the activity's
 * detail, question list and explanations, then refreshes the questions.
 */
package app.paper.ui

import app.loading.LoadingDialogs
import app.network2.BaseApiCallback
import com.callalio.common.bean.PaperDetailResponse
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.paper.activity.EliteDetailActivity

class EliteDetailCallback(
    private val activity: EliteDetailActivity
) : BaseApiCallback() {
    override fun showToast(msg: String) {
        LoadingDialogs.hide()
        activity.showEmptyView()
    }

    override fun onSuccess(bean: Any) {
        @Suppress("UNCHECKED_CAST")
        val result: RetrofitBaseBean<PaperDetailResponse> = bean as RetrofitBaseBean<PaperDetailResponse>
        // This check runs before any view call, so a response that arrives while the activity is
        // finishing or destroyed is dropped.
        if (activity.isDestroyed || activity.isFinishing) return
        activity.hideLoader()
        val data: PaperDetailResponse? = result.data
        if (data != null) {
            activity.bindPaperDetail(data)
            activity.setQuestions(data.getQuesList())
            activity.parseExplain(data)
            activity.refreshQuestions()
        } else {
            activity.showEmptyView()
        }
    }
}
