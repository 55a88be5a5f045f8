/*
 * Deletes a user-bank folder through the repository's API and emits the result bean to a flow
 * collector, while the class below holds the arguments so the same call can serve as a flow body.
 */
package app.paper.repository

import com.callalio.common.bean.RetrofitBaseBean

import app.playback.awaitResult

import kotlinx.coroutines.flow.FlowCollector

suspend fun deleteUserBankFolder(collector: FlowCollector<RetrofitBaseBean<*>>, repository: PaperRepository, id: String, parentId: String) {
    repository.api.deleteUserBankFolder(id, parentId).awaitResult().let { collector.emit(it) }
}

/** The folder delete as the body of a flow: `flow(DeleteUserBankFolderCoroutine(repository, id, parentId))`. */
class DeleteUserBankFolderCoroutine(
    private val repository: PaperRepository,
    private val id: String,
    private val parentId: String
) : suspend (FlowCollector<RetrofitBaseBean<*>>) -> Unit {
    /**
     * Each collection of the flow this backs runs the delete again and emits exactly one bean.
     */
    override suspend fun invoke(collector: FlowCollector<RetrofitBaseBean<*>>) {
        deleteUserBankFolder(collector, repository, id, parentId)
    }
}
