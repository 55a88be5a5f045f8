/*
 * Requests a simulation paper by its id, sending the token along with it, and emits the awaited
 * response as a single flow value.
 */
package app.paper.repository

import app.paper.api.getSimulation

import app.playback.awaitResult
import com.callalio.common.bean.RetrofitBaseBean
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<RetrofitBaseBean<*>>.loadSimulation(
    repository: PaperRepository,
    paperId: String,
    token: String
) {
    emit(awaitResult(repository.api.getSimulation(paperId, token)))
}
