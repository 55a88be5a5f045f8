package app.paper.repository

import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.paper.bean.GenerateParallelRequestBean

import app.playback.awaitResult

import kotlinx.coroutines.flow.FlowCollector

/**
 * The body is forwarded exactly as the caller built it, with no checks here.
 */
suspend fun generateParallel(collector: FlowCollector<RetrofitBaseBean<*>>, repository: PaperRepository, body: GenerateParallelRequestBean) {
    repository.api.generateParallelPaper(body).awaitResult().let { collector.emit(it) }
}
