/*
 * Passes the parameter map to the individual paper list request and emits the awaited response,
 * giving one flow value per call.
 */
package app.paper.repository

import app.paper.api.getIndividualPaperList

import app.playback.awaitResult
import com.callalio.common.bean.RetrofitBaseBean
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<RetrofitBaseBean<*>>.loadIndividualPaperList(
    repository: PaperRepository,
    params: HashMap<String, Any>
) {
    emit(awaitResult(repository.api.getIndividualPaperList(params)))
}
