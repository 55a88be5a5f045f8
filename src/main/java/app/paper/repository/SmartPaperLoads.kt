package app.paper.repository

import app.paper.api.PaperApiService
import com.callalio.common.bean.RetrofitBaseBean
import kotlinx.coroutines.flow.FlowCollector

/** The flow block that loads a subject's smart-paper config (loadSmartConfig), as the settings build it. */
class LoadSmartConfigCoroutine(private val service: PaperApiService, private val subjectId: String) :
    suspend (FlowCollector<RetrofitBaseBean<*>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<RetrofitBaseBean<*>>) =
        collector.loadSmartConfig(PaperRepository(service), subjectId)
}

/** The flow block that loads the area filter. */
class LoadAppFilterAreaContinuation(private val service: PaperApiService) :
    suspend (FlowCollector<RetrofitBaseBean<*>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<RetrofitBaseBean<*>>) =
        PaperRepository(service).collectAppFilterArea(collector)
}
