/*
 * Sends a list of paper info entries to the API to generate a paper, then emits the reply into the
 * collecting flow.
 */
package app.paper.repository

import app.paper.api.generatePaperByInfo

import app.playback.awaitResult
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.paper.bean.PaperInfoGenerateBean
import kotlinx.coroutines.flow.FlowCollector

//根据试卷信息生成试卷
suspend fun FlowCollector<RetrofitBaseBean<*>>.generatePaperByInfo(
    repository: PaperRepository,
    infos: ArrayList<PaperInfoGenerateBean>,
) {
    val bean = repository.api.generatePaperByInfo(infos).awaitResult()
    // Emitted once per call, only after awaitResult returns.
    emit(bean)
}
