/*
 * Handles the reply to uncollecting one simulation item: only when data is exactly true does it
 * show a toast, clear collect on matching items and refill simulationList.
 */
package app.filter2

import app.network2.ApiCallback
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.kt.WrongQuesBean

class UncollectSimulationCallback(
    private val viewModel: WrongQuesViewModel,
    private val simulationId: String
) : ApiCallback() {
    override fun showToast(message: String) = Unit

    override fun onSuccess(responseBodyBean: Any?) {
        // The cast throws ClassCastException if the body is not a RetrofitBaseBean.
        val json = responseBodyBean as RetrofitBaseBean<*>
        if (json.data != true) return

        viewModel.wrongQuesStatus.successToastWithIcon.value = "试题已取消收藏"
        val newList = ArrayList<WrongQuesBean>().apply {
            addAll(viewModel.wrongQuesStatus.simulationList)
        }
        val idTarget = simulationId
        for (item in newList) {
            // Ids are compared as strings, e.g. id 7 matches simulationId "7"; every matching item
            // is updated.
            if (item.id.toString() == idTarget) {
                item.collect = false
            }
        }
        viewModel.wrongQuesStatus.simulationList.clear()
        viewModel.wrongQuesStatus.simulationList.addAll(newList)
    }
}
