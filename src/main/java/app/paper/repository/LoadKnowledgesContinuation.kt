/*
 * Loads knowledge data for a stage and subject, passing reqField to the api unchanged, then emits
 * the single awaited bean to the collector.
 */
package app.paper.repository

import app.paper.api.loadKnowledges

import app.playback.awaitResult
import com.callalio.common.bean.RetrofitBaseBean
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun PaperRepository.collectKnowledges(
    stageCode: String,
    subjectCode: String,
    reqField: Boolean,
    collector: FlowCollector<RetrofitBaseBean<*>>
) {
    val bean = api.loadKnowledges(stageCode, subjectCode, reqField).awaitResult()
    collector.emit(bean)
}
