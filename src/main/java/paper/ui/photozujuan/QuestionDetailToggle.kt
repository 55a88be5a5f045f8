/*
 * Toggles whether a question's detail is shown, fetching the detail from the server the first
 * time. Shown ids live in showDetailList and fetched details in detailList of the result status. A
 * request is issued only when the question is neither shown nor already fetched, and the question
 * is handed to QuesDetailCallback.
 */
package paper.ui.photozujuan

import api.ApiClient
import app.api.QuestionApi
import app.util8.DensityUtil
import com.callalio.common.base.BaseApplication
import com.callalio.common.bean.Question

class QuestionDetailToggle(
    private val viewModel: CameraZujuanResultViewModel
) : (Question) -> Unit {

    override fun invoke(question: Question) {
        val isShowDetail = viewModel.getResultStatus().showDetailList.contains(question.id)
        val detailQues = viewModel.getResultStatus().detailList.firstOrNull { question.id == it.id }
        if (detailQues == null && !isShowDetail) {
            // Screen width in pixels minus 60; for example, 1080 gives 1020.
            val maxWidth = DensityUtil.getScreenWidth(BaseApplication.instance.topActivity) - 60
            ApiClient.instance.create(QuestionApi::class.java)
                .getQuesDetail(viewModel.currentSubjectId(), quesId = question.id, browserWidth = maxWidth)
                .enqueue(QuesDetailCallback(viewModel, question))
        } else if (!isShowDetail) {
            viewModel.getResultStatus().showDetailList.add(question.id)
        } else {
            viewModel.getResultStatus().showDetailList.remove(question.id)
        }
    }
}
