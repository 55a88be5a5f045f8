/*
 * Requests a parallel paper built from a request bean. The top-level function emits the raw result
 * bean to any collector, and the class is a typed flow body that re-emits what
 * PaperRepository.generateParallel produces.
 */
package app.paper.repository

import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.paper.bean.GenerateParallelRequestBean

import app.playback.awaitResult

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import com.callalio.common.bean.QuesWithTypePaperBean
import com.callalio.common.bean.Question

suspend fun generateParallel(collector: FlowCollector<RetrofitBaseBean<*>>, repository: PaperRepository, body: GenerateParallelRequestBean) {
    repository.api.generateParallel(body).awaitResult().let { collector.emit(it) }
}

/** The flow block that generates a parallel paper from the request (PaperRepository.generateParallel). */
class GenerateParallelCoroutine(private val repository: PaperRepository, private val body: GenerateParallelRequestBean) :
    suspend (FlowCollector<RetrofitBaseBean<QuesWithTypePaperBean<Question>>>) -> Unit {
    /**
     * This calls the repository member rather than the top-level function above, and forwards
     * every value that flow emits under the QuesWithTypePaperBean<Question> type.
     */
    override suspend fun invoke(collector: FlowCollector<RetrofitBaseBean<QuesWithTypePaperBean<Question>>>) =
        collector.emitAll(repository.generateParallel(body))
}
