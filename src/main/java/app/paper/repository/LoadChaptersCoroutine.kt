/*
 * Fetches a textbook's chapters for the given key and emits the awaited result as one flow value.
 */
package app.paper.repository

import app.playback.awaitResult
import com.callalio.common.bean.RetrofitBaseBean
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<RetrofitBaseBean<*>>.loadChapters(
    repository: PaperRepository,
    key: String
) {
    emit(repository.api.getTextbookChapters(key).awaitResult())
}
