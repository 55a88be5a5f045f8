package app.paper.repository

import com.callalio.common.bean.RetrofitBaseBean

import app.playback.awaitResult

import kotlinx.coroutines.flow.FlowCollector

/**
 * Keep id before questionsNo; both are Strings, so the compiler cannot catch a swap.
 */
suspend fun deleteUserBankPaper(collector: FlowCollector<RetrofitBaseBean>, repository: PaperRepository, id: String, questionsNo: String) {
    repository.api.deleteUserBankPaper(id, questionsNo).awaitResult().let { collector.emit(it) }
}
