package app.paper.repository

import app.paper.api.getWrongQuesList

import app.playback.awaitResult
import com.callalio.common.bean.RetrofitBaseBean
import java.util.HashMap
import kotlinx.coroutines.flow.FlowCollector

// Awaits the wrong-question list request and emits its result to the collector.
suspend fun PaperRepository.loadWrongQuesList(
    id: String,
    params: HashMap<String, Any>,
    collector: FlowCollector<RetrofitBaseBean<*>>,
) {
    val call = api.getWrongQuesList(id, params)
    // If awaitResult throws, the exception leaves this function and emit is never reached.
    val bean = awaitResult(call) as RetrofitBaseBean<*>
    collector.emit(bean)
}
