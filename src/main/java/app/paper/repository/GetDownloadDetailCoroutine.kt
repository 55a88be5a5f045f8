/*
 * Fetches download details for a paper by its id and type, then emits the reply into the
 * collecting flow.
 */
package app.paper.repository

import app.paper.api.getDownloadDetail

import app.playback.awaitResult
import com.callalio.common.bean.RetrofitBaseBean
import kotlinx.coroutines.flow.FlowCollector

//获取下载试卷相关信息
suspend fun FlowCollector<RetrofitBaseBean<*>>.getDownloadDetail(
    repository: PaperRepository,
    paperId: String,
    type: Int,
) {
    // type is passed to the API as given, and no range is checked here.
    val bean = repository.api.getDownloadDetail(paperId, type).awaitResult()
    emit(bean)
}
