/*
 * Sets the loading flag and requests simulation questions for the subject and question id,
 * collecting the responses with LoadSimulationCollector; an exception only resets the flag.
 */
package app.filter2

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

internal suspend fun loadSimulation(viewModel: WrongQuesHomeViewModel, quesId: String) {
    viewModel.wrongQuesStatus.isSimilarLoading.value=true
    viewModel.paperService.loadSimulation(viewModel.subjectId.toString(), quesId).onStart {

    }.catch {
        viewModel.wrongQuesStatus.isSimilarLoading.value=false
    }.collect(LoadSimulationCollector(viewModel))
}
