/*
 * Deletes a batch of questions under the given id, sending the batch as the request body, and
 * emits the single result bean to the collector.
 */
package app.paper.repository

import app.paper.api.deleteUserBankQuesBatch

import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.paper.bean.UserBankFolderPaperBody

import app.playback.awaitResult

import kotlinx.coroutines.flow.FlowCollector

suspend fun deleteUserBankQuesBatch(collector: FlowCollector<RetrofitBaseBean<*>>, repository: PaperRepository, id: String, body: UserBankFolderPaperBody) {
    repository.api.deleteUserBankQuesBatch(id, body).awaitResult().let { collector.emit(it) }
}
