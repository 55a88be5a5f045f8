/*
 * Deletes one record for the given user through the repository's API, then emits the single
 * resulting bean into the given flow collector.
 */
package app.paper.repository

import app.paper.api.deleteRecord

import com.callalio.common.bean.RetrofitBaseBean

import app.playback.awaitResult

import kotlinx.coroutines.flow.FlowCollector

suspend fun deleteRecord(collector: FlowCollector<RetrofitBaseBean<*>>, repository: PaperRepository, userId: String, id: String) {
    repository.api.deleteRecord(userId, id).awaitResult().let { collector.emit(it) }
}
