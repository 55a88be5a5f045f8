package app.paper.repository

import app.paper.api.getStatistics

import app.playback.awaitResult
import com.callalio.common.bean.RetrofitBaseBean
import java.util.HashMap
import kotlinx.coroutines.flow.FlowCollector

// Awaits the statistics request and emits its result to the collector.
suspend fun PaperRepository.loadStatistics(
    id: Int,
    params: HashMap<String, Any>,
    collector: FlowCollector<RetrofitBaseBean<*>>,
) {
    // params goes to the request exactly as passed; nothing here reads or changes it.
    val call = api.getStatistics(id, params)
    val bean = awaitResult(call) as RetrofitBaseBean<*>
    collector.emit(bean)
}
