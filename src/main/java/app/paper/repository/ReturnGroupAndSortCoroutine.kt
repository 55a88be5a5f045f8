/*
 * Packages the groupType and sortRule call as a FlowCollector block; calling this function sends
 * nothing, and the block emits the single awaited response.
 */
package app.paper.repository

import app.paper.api.returnGroupAndSort

import app.playback.awaitResult
import com.callalio.common.bean.RetrofitBaseBean
import kotlinx.coroutines.flow.FlowCollector

suspend fun PaperRepository.returnGroupAndSortCoroutine(groupType: Int, sortRule: String): suspend FlowCollector<RetrofitBaseBean<*>>.() -> Unit =
    {
        emit(api.returnGroupAndSort(groupType, sortRule).awaitResult())
    }
