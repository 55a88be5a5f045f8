/*
 * Deletes wrong-question entries under questId and emits the API's result bean to the collector.
 */
package app.paper.repository

import app.paper.api.deleteWrongQuestion

import com.callalio.common.bean.RetrofitBaseBean

import java.util.HashMap

import app.playback.awaitResult

import kotlinx.coroutines.flow.FlowCollector

suspend fun deleteWrongQuestion(collector: FlowCollector<RetrofitBaseBean<*>>, questionsNo: String, repository: PaperRepository, questId: String) {
    // questionsNo goes under the "ids" key of the map, while questId is passed to the API as its
    // own argument.
    val map = HashMap<String, Any>().apply {
        put("ids", questionsNo)
    }
    repository.api.deleteWrongQuestion(questId, map).awaitResult().let { collector.emit(it) }
}
