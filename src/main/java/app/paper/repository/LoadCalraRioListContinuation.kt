/*
 * Runs the list API call with the caller's query map, awaits its result, and emits exactly one
 * bean to the collector.
 */
package app.paper.repository

import app.paper.api.loadCalraRioList

import app.playback.awaitResult
import com.callalio.common.bean.RetrofitBaseBean
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun PaperRepository.collectCalraRioList(
    queryParams: HashMap<String, Any>,
    collector: FlowCollector<RetrofitBaseBean<*>>
) {
    val bean = api.loadCalraRioList(queryParams).awaitResult()
    collector.emit(bean)
}
