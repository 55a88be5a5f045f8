package app.paper.repository

import app.playback.awaitResult
import com.callalio.common.bean.RetrofitBaseBean
import kotlinx.coroutines.flow.FlowCollector

// Awaits the subjects request and emits its result to the collector.
suspend fun PaperRepository.loadSubjects(
    id: String,
    collector: FlowCollector<RetrofitBaseBean<*>>,
) {
    val call = api.getSubjects(id)
    // The unchecked cast throws on a null or non-bean result, and nothing is emitted.
    val bean = awaitResult(call) as RetrofitBaseBean<*>
    collector.emit(bean)
}
