/*
 * Handles the detail result for one question. A non-null payload appends a QuestionDetail built
 * from the response to quesStatus.detailList and marks the question as shown; toast messages are
 * ignored.
 */
package app.calrario

import app.network2.BaseApiCallback
import com.callalio.common.bean.QuesDetailResponse
import com.callalio.common.bean.Question
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.kt.QuestionDetail

class QuestionDetailCallback(
    private val viewModel: CalraRioViewModel,
    private val question: Question,
) : BaseApiCallback() {
    override fun onSuccess(result: Any?) {
        result as RetrofitBaseBean<QuesDetailResponse>
        if(result.data != null) {
            result.data?.run {
                // Fields the response does not supply are filled with empty strings or null.
                viewModel.quesStatus.detailList.add(QuestionDetail("", audio, auth, body, childCount, null, id, indexCount, "", knowledges, "", time, title, null, useCount))
            }
            // Removing before adding keeps the id in the list once, placed at the end, even if it
            // was already shown.
            viewModel.quesStatus.showDetailList.remove(question.id)
            viewModel.quesStatus.showDetailList.add(question.id)
        }
    }
    override fun showToast(msg: String?) {}
}
