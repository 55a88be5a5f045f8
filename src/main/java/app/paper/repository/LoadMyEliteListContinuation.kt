/*
 * Fetches the elite list in one of two ways: an extension that awaits one api call and emits its
 * bean, or a class whose invoke re-emits a repository flow.
 */
package app.paper.repository

import app.paper.api.loadMyEliteList

import app.playback.awaitResult
import com.callalio.common.bean.RetrofitBaseBean
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import com.callalio.common.bean.IndividualEliteBean
import com.callalio.common.bean.PageBean

internal suspend fun PaperRepository.collectMyEliteList(
    pageNum: Int,
    queryParams: HashMap<String, Any>,
    collector: FlowCollector<RetrofitBaseBean<*>>
) {
    // Exactly one bean reaches the collector for each call.
    val bean = api.loadMyEliteList(pageNum, queryParams).awaitResult()
    collector.emit(bean)
}

/** The flow block that loads a page of the user's own albums (loadMyEliteList), as the album list builds it. */
class LoadMyEliteListContinuation(
    private val repository: PaperRepository,
    private val bankId: Int,
    private val params: HashMap<String, Any>
) : suspend (FlowCollector<RetrofitBaseBean<PageBean<IndividualEliteBean>>>) -> Unit {
    /**
     * emitAll collects the repository flow and forwards each of its values, so invoke returns only
     * when that flow completes.
     */
    override suspend fun invoke(collector: FlowCollector<RetrofitBaseBean<PageBean<IndividualEliteBean>>>) =
        collector.emitAll(repository.loadMyEliteList(bankId, params))
}
