/*
 * Requests user-defined tree questions and emits the awaited response into a flow. The class
 * stores its constructor arguments and, being a suspend function of a collector, can serve as a
 * flow body; each invoke hands those arguments to the extension, which emits one value.
 */
package app.paper.repository

import app.playback.awaitResult
import com.callalio.common.bean.RetrofitBaseBean
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<RetrofitBaseBean<*>>.loadUserDefinedTreeQues(
    repository: PaperRepository,
    questionSourceIds: String,
    kpids: String,
    questionTypeIds: String,
    questionCounts: String
) {
    emit(
        awaitResult(
            repository.api.getUserDefinedTreeQues(
                questionSourceIds,
                kpids,
                questionTypeIds,
                questionCounts
            )
        )
    )
}

/** The move of a question under a node of the user's tree, as the body of a flow. */
class LoadUserDefinedTreeQuesCoroutine(
    private val repository: PaperRepository,
    private val userId: String,
    private val bankId: String,
    private val quesId: String,
    private val treeId: String
) : suspend (FlowCollector<RetrofitBaseBean<*>>) -> Unit {
    /**
     * Each further invoke calls the API again and emits another value to the collector it is
     * given.
     */
    override suspend fun invoke(collector: FlowCollector<RetrofitBaseBean<*>>) {
        collector.loadUserDefinedTreeQues(repository, userId, bankId, quesId, treeId)
    }
}
