/*
 * Fetches the school paper list for the stored params through the repository's api, then suspends
 * until the call finishes and emits that single result.
 */
package app.paper.repository

import app.paper.api.getSchoolPaperList

import com.callalio.common.bean.RetrofitBaseBean
import kotlinx.coroutines.flow.FlowCollector
import app.playback.awaitResult

class SchoolPaperListCoroutine(
    private val apiService: PaperRepository,
    private val params: HashMap<String, Any>
) {
    suspend fun invoke(emitFunction: FlowCollector<RetrofitBaseBean<*>>) {
        val call = apiService.api.getSchoolPaperList(params)
        emitFunction.emit(call.awaitResult())
    }

}
