package app.paper.repository

import app.paper.api.getRandomSmartQues

import app.playback.awaitResult
import com.callalio.common.bean.RetrofitBaseBean
import kotlinx.coroutines.flow.FlowCollector

// Awaits the random smart question request and emits its result to the collector.
suspend fun PaperRepository.randomSmartQues(
    value1: String,
    value2: String,
    value3: String,
    value4: String,
    value5: String,
    number1: Int?,
    number2: Int?,
    collector: FlowCollector<RetrofitBaseBean<*>>,
) {
    // number1 and number2 may be null; they reach the request unchanged, with no default applied
    // here.
    val call = api.getRandomSmartQues(value1, value2, value3, value4, value5, number1, number2)
    val bean = awaitResult(call) as RetrofitBaseBean<*>
    collector.emit(bean)
}
