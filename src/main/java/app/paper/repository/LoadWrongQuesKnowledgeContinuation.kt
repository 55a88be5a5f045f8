package app.paper.repository

import app.paper.api.getWrongQuesKnowledge

import app.playback.awaitResult
import com.callalio.common.bean.RetrofitBaseBean
import java.util.HashMap
import kotlinx.coroutines.flow.FlowCollector

// Awaits the wrong-question knowledge request and emits its result to the collector.
suspend fun PaperRepository.loadWrongQuesKnowledge(
    id: String,
    params: HashMap<String, Any>,
    collector: FlowCollector<RetrofitBaseBean<*>>,
) {
    val call = api.getWrongQuesKnowledge(id, params)
    val bean = awaitResult(call) as RetrofitBaseBean<*>
    // emit runs only after the await returns, so each call emits at most one bean.
    collector.emit(bean)
}
