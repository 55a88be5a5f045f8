/*
 * Handles the reply to uncollecting one question: only when data is exactly true does it show a
 * toast, clear collect on matching questions and refill quesList.
 */
package app.filter2

import app.network2.ApiCallback
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.kt.WrongQuesResponseBean

class UncollectQuesCallback(
    private val viewModel: WrongQuesViewModel,
    private val quesId: String
) : ApiCallback() {
    override fun showToast(message: String) = Unit

    override fun onSuccess(responseBodyBean: Any?) {
        // The cast throws ClassCastException if the body is not a RetrofitBaseBean.
        val json = responseBodyBean as RetrofitBaseBean<*>
        if (json.data != true) return

        viewModel.wrongQuesStatus.successToastWithIcon.value = "试题已取消收藏"
        val newList = ArrayList<WrongQuesResponseBean>().apply {
            addAll(viewModel.wrongQuesStatus.quesList)
        }
        val idTarget = quesId
        for (item in newList) {
            // Ids are compared as strings, e.g. id 42 matches quesId "42"; every match is updated,
            // not just the first.
            if (item.question.id.toString() == idTarget) {
                item.question.collect = false
            }
        }
        viewModel.wrongQuesStatus.quesList.clear()
        viewModel.wrongQuesStatus.quesList.addAll(newList)
    }
}
