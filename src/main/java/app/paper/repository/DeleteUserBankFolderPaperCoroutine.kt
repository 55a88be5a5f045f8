/*
 * Asks the paper API to remove a paper from a user bank folder, then emits the reply into the
 * collecting flow.
 */
package app.paper.repository

import app.paper.api.deleteUserBankFolderPaper

import app.playback.awaitResult
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.paper.bean.UserBankFolderPaperBody
import kotlinx.coroutines.flow.FlowCollector

//从用户题库文件夹删除试卷
suspend fun FlowCollector<RetrofitBaseBean<*>>.deleteUserBankFolderPaper(
    repository: PaperRepository,
    folderId: String,
    body: UserBankFolderPaperBody,
) {
    val bean = repository.api.deleteUserBankFolderPaper(folderId, body).awaitResult()
    // Exactly one value is emitted per call, after the reply has been awaited.
    emit(bean)
}
