/*
 * Sends the given parameter map with the famous-school list request and emits its awaited response
 * into the flow as a single value.
 */
package app.paper.repository

import app.paper.api.getFamousSchoolList

import app.playback.awaitResult
import com.callalio.common.bean.RetrofitBaseBean
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<RetrofitBaseBean<*>>.loadFamousSchoolList(
    repository: PaperRepository,
    params: HashMap<String, Any>
) {
    emit(awaitResult(repository.api.getFamousSchoolList(params)))
}
