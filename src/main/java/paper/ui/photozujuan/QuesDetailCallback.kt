/*
 * Callback for a question detail request. It copies the response fields into a QuestionDetail
 * appended to the view model's detailList, then records the question's id in showDetailList. Toast
 * messages from the base callback are ignored.
 */
package paper.ui.photozujuan

import app.network2.BaseApiCallback
import com.callalio.common.bean.QuesDetailResponse
import com.callalio.common.bean.Question
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.kt.QuestionDetail

internal class QuesDetailCallback(
    private val viewModel: CameraZujuanResultViewModel,
    private val question: Question,
) : BaseApiCallback() {

    override fun onSuccess(data: Any) {
        // This assumes the result is a RetrofitBaseBean of QuesDetailResponse.
        val quesDetailBean = data as RetrofitBaseBean<QuesDetailResponse?>
        // With no detail data it returns before touching either list, so the question is not
        // marked.
        if (quesDetailBean.data == null) return
        quesDetailBean.data?.let {
            // Fields the response does not supply are filled with empty strings or null.
            viewModel.resultStatus.detailList.add(
                QuestionDetail(
                    "",
                    it.audio,
                    it.auth,
                    it.body,
                    it.childCount,
                    null,
                    it.id,
                    it.indexCount,
                    "",
                    it.knowledges,
                    "",
                    it.time,
                    it.title,
                    null,
                    it.useCount
                )
            )
        }
        // The id is removed before it is added so that the question does not gain a second entry.
        viewModel.resultStatus.showDetailList.remove(question.id)
        viewModel.resultStatus.showDetailList.add(question.id)
    }

    /**
     * An empty override, so no message is shown.
     */
    override fun showToast(message: String?) {}
}
