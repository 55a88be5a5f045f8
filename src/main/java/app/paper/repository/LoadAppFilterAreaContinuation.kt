/*
 * Performs the filter-area API call, waits on it with awaitResult, and emits that single bean to
 * the given collector.
 */
package app.paper.repository

import app.paper.api.loadAppFilterArea

import app.playback.awaitResult
import com.callalio.common.bean.RetrofitBaseBean
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun PaperRepository.collectAppFilterArea(collector: FlowCollector<RetrofitBaseBean<*>>) {
    val bean = api.loadAppFilterArea().awaitResult()
    collector.emit(bean)
}
