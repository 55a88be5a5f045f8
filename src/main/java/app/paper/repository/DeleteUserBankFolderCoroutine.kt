package app.paper.repository

import com.callalio.common.bean.RetrofitBaseBean

import app.playback.awaitResult

import kotlinx.coroutines.flow.FlowCollector

/**
 * id and parentId are both Strings, so swapping them still compiles; keep id first.
 */
suspend fun deleteUserBankFolder(collector: FlowCollector<RetrofitBaseBean>, repository: PaperRepository, id: String, parentId: String) {
    repository.api.deleteUserBankFolder(id, parentId).awaitResult().let { collector.emit(it) }
}
