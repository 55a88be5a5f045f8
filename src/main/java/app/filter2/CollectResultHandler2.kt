/*
 * Handles the reply to a request to collect a question. On success it shows a toast and flags the
 * matching questions in the shared list as collected.
 */
package app.filter2

import app.network2.BaseApiCallback
import com.callalio.common.bean.QuesCollectBean
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.kt.WrongQuesResponseBean

class CollectResultHandler2(
    private val viewModel: WrongQuesHomeViewModel,
    private val temp: QuesCollectBean
) : BaseApiCallback() {
    /**
     * Messages handed to this callback are ignored.
     */
    override fun showToast(msg: String?) {
    }

    /**
     * 请求成功时回调的方法
     *
     */
    override fun onSuccess(responseBody: Any?) {
        // Any other body type, or data that is not exactly true, leaves all state untouched.
        if ((responseBody as? RetrofitBaseBean<*>)?.data == true) {
            viewModel.wrongQuesStatus.successToastWithIcon.value =
                "已收藏至\"我的-个人题库\"中"
            val prepare = ArrayList<WrongQuesResponseBean>()
            prepare.addAll(viewModel.wrongQuesStatus.quesList)
            prepare.forEach {
                // Ids are compared as strings, so a numeric id and a string id such as 12 and "12"
                // still match.
                if (it.question.id.toString() == temp.quesId.toString()) {
                    it.question.collect = true
                }
            }
            // The list is cleared and refilled with the same items, so its contents are replaced
            // as a whole.
            viewModel.wrongQuesStatus.quesList.clear()
            viewModel.wrongQuesStatus.quesList.addAll(prepare)
        }
    }
}
