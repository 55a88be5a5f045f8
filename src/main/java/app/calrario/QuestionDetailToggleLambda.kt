package app.calrario

import api.ApiClient
import app.api.QuestionApi
import app.util8.DensityUtil
import com.callalio.common.base.BaseApplication
import com.callalio.common.bean.Question

class QuestionDetailToggleLambda(
    private val viewModel: CalraRioViewModel
) : (Question) -> Unit {
    override fun invoke(question: Question) {
        val isVisible = viewModel.quesStatus.showDetailList.contains(question.id)
        val hasDetail = viewModel.quesStatus.detailList.any { it.id == question.id }
        // Fetches detail only when it is neither loaded nor shown, and QuestionDetailCallback handles the
        // response.
        if (!hasDetail && !isVisible) {
            // Screen width minus 60 is sent as the width.
            val webWidth = DensityUtil.getScreenWidth(BaseApplication.instance.topActivity) - 60
            ApiClient.instance
                .create(QuestionApi::class.java)
                .getQuesDetail(viewModel.studyLevelIdValue, question.id, webWidth)
                .enqueue(QuestionDetailCallback(viewModel, question))
        } else if (!isVisible) {
            // The detail is already loaded, so it is only marked visible.
            viewModel.quesStatus.showDetailList.add(question.id)
        } else {
            // Hides the entry but keeps its loaded detail for the next toggle.
            viewModel.quesStatus.showDetailList.remove(question.id)
        }
    }
}
