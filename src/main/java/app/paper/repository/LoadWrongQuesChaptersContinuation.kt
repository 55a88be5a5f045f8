package app.paper.repository

import app.paper.api.getWrongQuesChapters

import app.playback.awaitResult
import com.callalio.common.bean.RetrofitBaseBean
import java.util.HashMap
import kotlinx.coroutines.flow.FlowCollector

// Awaits the wrong-question chapters request and emits its result to the collector.
suspend fun PaperRepository.loadWrongQuesChapters(
    id: String,
    params: HashMap<String, Any>,
    collector: FlowCollector<RetrofitBaseBean<*>>,
) {
    val call = api.getWrongQuesChapters(id, params)
    val bean = awaitResult(call) as RetrofitBaseBean<*>
    // emit suspends until the collector has handled the bean, so this returns only afterwards.
    collector.emit(bean)
}
