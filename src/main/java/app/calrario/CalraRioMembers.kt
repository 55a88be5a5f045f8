package app.calrario

import app.paper.repository.PaperRepository
import app.paper.repository.deleteUserBankFolderPaper
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.kt.CalraRioStatus
import com.callalio.paper.bean.UserBankFolderPaperBody
import androidx.compose.runtime.MutableState
import app.playback.awaitResult
import kotlinx.coroutines.flow.flow

// Members that the bank's files call on CalraRioViewModel and PaperRepository under these names.

val CalraRioViewModel.studyLevelIdValue: Int
    get() = getStudyLevelIdValue()

fun CalraRioViewModel.getUserId(): String = userId.value

/** The saved papers' state, which the view model keeps as quesStatusAll. */
val CalraRioViewModel.paperState: CalraRioStatus
    get() = quesStatusAll

/** Takes papers, or folders with their papers, out of the user's bank. */
fun PaperRepository.deleteUserBankFolderPaper(userId: String, body: UserBankFolderPaperBody) = flow<RetrofitBaseBean<*>> {
    deleteUserBankFolderPaper(this@deleteUserBankFolderPaper, userId, body)
}

/** The collected questions' state, under the names that the delete and move steps use. */
val CalraRioViewModel.paperListLive: CalraRioStatus
    get() = quesStatus

fun CalraRioViewModel.getQuesStatus(): CalraRioStatus = quesStatus

fun CalraRioViewModel.getChapterId(): String = chapterId

fun CalraRioViewModel.getKnowledgeId(): String = knowledgeId

var CalraRioViewModel.isLoading: Boolean
    get() = quesStatus.isLoading.value
    set(value) {
        quesStatus.isLoading.value = value
    }

/** Takes questions out of the user's bank. */
fun PaperRepository.deleteUserBankQuesBatchCoroutine(userId: MutableState<String>, requestBody: UserBankFolderPaperBody) = flow {
    emit(api.removeUserBankQuestions(userId.value, requestBody).awaitResult())
}
