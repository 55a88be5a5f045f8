/*
 * Requests smart paper generation for one request bean, then emits the API's reply into the
 * collecting flow.
 */
package app.paper.repository

import app.paper.api.generateSmart

import app.playback.awaitResult
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.paper.bean.GenerateSmartRequestBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * 智能生成试卷
 */
suspend fun FlowCollector<RetrofitBaseBean<*>>.generateSmart(
    repository: PaperRepository,
    request: GenerateSmartRequestBean,
) {
    // The function suspends here until awaitResult hands back the reply.
    val bean = repository.api.generateSmart(request).awaitResult()
    emit(bean)
}
