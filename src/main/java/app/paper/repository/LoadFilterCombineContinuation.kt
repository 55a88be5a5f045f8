/*
 * Requests the filter combination for one stage and subject code pair, awaits the result, and
 * emits that bean once to the collector.
 */
package app.paper.repository

import app.paper.api.loadFilterCombine

import app.playback.awaitResult
import com.callalio.common.bean.RetrofitBaseBean
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun PaperRepository.collectFilterCombine(
    stageCode: String,
    subjectCode: String,
    collector: FlowCollector<RetrofitBaseBean<*>>
) {
    val bean = api.loadFilterCombine(stageCode, subjectCode).awaitResult()
    collector.emit(bean)
}
