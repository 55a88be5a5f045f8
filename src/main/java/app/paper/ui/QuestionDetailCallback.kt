/*
 * Loads a question's detail on the elite detail screen. On success it stores the returned auth on
 * the question, marks the question to show its detail and refreshes only that row with a payload.
 * A failed request hides the loading dialog and shows its message if there is one.
 */
package app.paper.ui

import app.loading.LoadingDialogs
import app.network2.BaseApiCallback
import com.callalio.common.bean.QuesDetailResponse
import com.callalio.common.bean.Question
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.paper.R
import com.callalio.paper.activity.EliteDetailActivity
import app.playback.showToast

class QuestionDetailCallback(
    private val question: Question,
    private val position: Int,
    private val activity: EliteDetailActivity
) : BaseApiCallback() {

    override fun showToast(message: String?) {
        LoadingDialogs.hide()
        message?.let { activity.showToast(it) }
    }

    override fun onSuccess(data: Any?) {
        val response = data as RetrofitBaseBean<*>
        if (response.data as QuesDetailResponse? != null) {
            question.setAuth(response.data!!.auth)
            question.setShowDetail(true)
            var adapterPosition = position
            // A header row shifts every item down by one, so list position 2 becomes adapter
            // position 3.
            if (activity.adapter.hasHeader()) {
                adapterPosition += 1
            }
            activity.adapter.notifyItemChanged(adapterPosition, "PAYLOAD_SHOW_DETAIL")
        } else {
            activity.showToast(activity.getString(R.string.common_toast_data_error))
        }
    }
}
