package app.paper.repository

import app.playback.awaitResult
import com.callalio.common.bean.RetrofitBaseBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * All four arguments are Strings and go to the API in this order, so swapping two still compiles
 * but sends the wrong query.
 */
internal suspend fun FlowCollector<RetrofitBaseBean<*>>.loadUserDefinedTreeQues(
    repository: PaperRepository,
    questionSourceIds: String,
    kpids: String,
    questionTypeIds: String,
    questionCounts: String
) {
    emit(
        repository.api.removeUserDefinedTreeQuestion(
            questionSourceIds,
            kpids,
            questionTypeIds,
            questionCounts
        ).awaitResult()
    )
}
