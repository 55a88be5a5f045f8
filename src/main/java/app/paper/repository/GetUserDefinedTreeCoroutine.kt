/*
 * Fetches a user-defined directory tree under a parent id for one subject, then emits the reply
 * into the flow.
 */
package app.paper.repository

import app.playback.awaitResult
import com.callalio.common.bean.RetrofitBaseBean
import kotlinx.coroutines.flow.FlowCollector

//获取用户自定义目录树
suspend fun FlowCollector<RetrofitBaseBean<*>>.getUserDefinedTree(
    repository: PaperRepository,
    parentId: String,
    subjectId: String,
) {
    // Both ids are passed through without any check.
    val bean = repository.api.getUserDefinedTree(parentId, subjectId).awaitResult()
    emit(bean)
}
