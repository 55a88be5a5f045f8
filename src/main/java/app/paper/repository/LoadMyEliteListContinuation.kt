package app.paper.repository

import app.paper.api.loadMyEliteList

import app.playback.awaitResult
import com.callalio.common.bean.RetrofitBaseBean
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun PaperRepository.collectMyEliteList(
    pageNum: Int,
    queryParams: HashMap<String, Any>,
    collector: FlowCollector<RetrofitBaseBean<*>>
) {
    // If this call throws, nothing is emitted; the exception propagates instead.
    val bean = api.loadMyEliteList(pageNum, queryParams).awaitResult()
    collector.emit(bean)
}
