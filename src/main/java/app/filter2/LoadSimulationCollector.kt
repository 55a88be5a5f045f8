/*
 * Handles each similar-question response. It first clears the loading flag, then records either
 * the server message or an empty error, stores the returned chapter lists on the view model, and
 * shows the chapter selected by pendingState.
 */
package app.filter2

import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.kt.WrongQuesBean
import kotlinx.coroutines.flow.FlowCollector

class LoadSimulationCollector(private val viewModel: WrongQuesHomeViewModel) : FlowCollector<RetrofitBaseBean<*>> {
    override suspend fun emit(value: RetrofitBaseBean<*>) {
        viewModel.wrongQuesStatus.isSimilarLoading.value = false
        // Any code other than "0" is treated as an error and empties the displayed list.
        if (value.code != "0"){
            viewModel.wrongQuesStatus.dataError.value = value.msg?:""
            viewModel.wrongQuesStatus.simulationList.clear()
        }else{
            viewModel.wrongQuesStatus.dataError.value = ""
            val data = value.data ?: return
            @Suppress("UNCHECKED_CAST")
            viewModel.chapters = data as List<List<WrongQuesBean>>
            if (viewModel.chapters.isNullOrEmpty()) return
            val size = viewModel.chapters.size
            // An out-of-range pendingState leaves simulationList as it was instead of throwing;
            // with 3 chapters, a pendingState of 3 does this.
            if (viewModel.pendingState in 0 until size) {
                viewModel.wrongQuesStatus.simulationList.clear()
                viewModel.wrongQuesStatus.simulationList.addAll(viewModel.chapters.get(viewModel.pendingState))
            }

        }
    }
}
