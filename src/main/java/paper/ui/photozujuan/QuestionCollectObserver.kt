/*
 * Handles the result of a request that removes a question from the collection. On a true response,
 * it shows a toast and clears the collect flag on every listed question whose id matches.
 */
package paper.ui.photozujuan

import com.callalio.common.bean.Question
import com.callalio.common.bean.RetrofitBaseBean
import app.network2.BaseApiCallback

class QuestionCollectObserver(private val viewModel: CameraZujuanResultViewModel, private val questionId: String) : BaseApiCallback() {
    override fun onSuccess(response: Any?) {
        // A response that is not a RetrofitBaseBean throws here; any data other than true leaves
        // the list unchanged.
        val question = response as RetrofitBaseBean<*>
        if (question.data == true) {
            viewModel.getResultStatus().successToastWithIcon.value = "试题已取消收藏"
            // The copy holds the same Question objects, so the flag change is made in place, and
            // the list is then refilled in the same order.
            val questionList = ArrayList<Question>()
            questionList.addAll(viewModel.getResultStatus().quesList)
            for (q in questionList) {
                if (q.id.toString() == questionId) {
                    q.collect = false
                }
            }
            viewModel.getResultStatus().quesList.clear()
            viewModel.getResultStatus().quesList.addAll(questionList)
        }
    }

    override fun showToast(msg: String) {
    }
}
