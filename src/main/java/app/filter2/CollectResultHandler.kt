/*
 * On a true reply to a collect request, shows a success toast and flags the entries in the view
 * model's simulation list that match the collected question.
 */
package app.filter2

import app.network2.BaseApiCallback
import com.callalio.common.bean.QuesCollectBean
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.kt.WrongQuesBean

class CollectResultHandler(
    private val viewModel: WrongQuesViewModel,
    private val collectBean: QuesCollectBean
) : BaseApiCallback() {

    override fun showToast(message: String) {
    }

    override fun onSuccess(baseBean: Any) {
        // A data value of false or null leaves all state untouched.
        if ((baseBean as RetrofitBaseBean<*>).data == true) {
            viewModel.state.successToastWithIcon.value = "已收藏至\"我的-个人题库\"中"
            val list = arrayListOf<WrongQuesBean>()
            list.addAll(viewModel.state.simulationList)
            val bean: QuesCollectBean = collectBean
            for (wrongQuesBean in list) {
                // Ids are compared as strings, and every match is flagged.
                if (wrongQuesBean.id.toString() == bean.quesId.toString())
                    wrongQuesBean.collect = true
            }
            // The list is refilled from the copy, which must be taken before clearing.
            viewModel.state.simulationList.clear()
            viewModel.state.simulationList.addAll(list)
        }
    }
}
