/*
 * Requests a training paper for one request bean, then emits the API's reply into the collecting
 * flow.
 */
package app.paper.repository

import app.paper.api.generateTraining

import app.playback.awaitResult
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.paper.bean.GenerateTrainingRequestBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * 生成训练试卷
 */
suspend fun FlowCollector<RetrofitBaseBean<*>>.generateTraining(
    repository: PaperRepository,
    request: GenerateTrainingRequestBean,
) {
    val bean = repository.api.generateTraining(request).awaitResult()
    // One emission per call, passing on the reply exactly as awaitResult returned it.
    emit(bean)
}
