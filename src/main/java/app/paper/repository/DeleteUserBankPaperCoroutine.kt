/*
 * Deletes a paper from a user's bank, identified by id and questionsNo, and emits the API's result
 * bean to a flow collector, while the class wraps the call as a reusable flow body.
 */
package app.paper.repository

import com.callalio.common.bean.RetrofitBaseBean

import app.playback.awaitResult

import kotlinx.coroutines.flow.FlowCollector

suspend fun deleteUserBankPaper(collector: FlowCollector<RetrofitBaseBean<*>>, repository: PaperRepository, id: String, questionsNo: String) {
    repository.api.deleteUserBankPaper(id, questionsNo).awaitResult().let { collector.emit(it) }
}

/** The paper delete as the body of a flow: `flow(DeleteUserBankPaperCoroutine(repository, id, questionsNo))`. */
class DeleteUserBankPaperCoroutine(
    private val repository: PaperRepository,
    private val id: String,
    private val questionsNo: String
) : suspend (FlowCollector<RetrofitBaseBean<*>>) -> Unit {
    /**
     * Every collection of the wrapping flow sends a new delete request and emits its one result.
     */
    override suspend fun invoke(collector: FlowCollector<RetrofitBaseBean<*>>) {
        deleteUserBankPaper(collector, repository, id, questionsNo)
    }
}
