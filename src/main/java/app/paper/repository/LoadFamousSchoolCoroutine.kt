/*
 * Requests the famous-school data for a key through the repository's API and emits the awaited
 * response as one flow value.
 */
package app.paper.repository

import app.paper.api.getFamousSchool

import app.playback.awaitResult
import com.callalio.common.bean.RetrofitBaseBean
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<RetrofitBaseBean<*>>.loadFamousSchool(
    repository: PaperRepository,
    key: String
) {
    emit(awaitResult(repository.api.getFamousSchool(key)))
}
