/*
 * Fetches the smart configuration for a key from the repository's API and emits the awaited
 * response to the flow collector.
 */
package app.paper.repository

import app.paper.api.getSmartConfig

import app.playback.awaitResult
import com.callalio.common.bean.RetrofitBaseBean
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<RetrofitBaseBean<*>>.loadSmartConfig(
    repository: PaperRepository,
    key: String
) {
    emit(awaitResult(repository.api.getSmartConfig(key)))
}
