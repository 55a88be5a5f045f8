package app.calrario

import api.ApiClient
import app.api.BasketApi
import app.paper.repository.PaperRepository
import app.repository.BasketRepository
import com.callalio.common.bean.NewQuestionBasketCenterBody
import app.paper.repository.deleteUserBankFolderPaper
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.kt.CalraRioStatus
import com.callalio.paper.bean.UserBankFolderPaperBody
import androidx.compose.runtime.MutableState
import app.playback.awaitResult
import kotlinx.coroutines.flow.flow
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.lifecycle.viewModelScope
import app.ui.theme.ThemeColors
import com.callalio.common.bean.kt.IndividualEliteStatus
import com.callalio.paper.bean.FilterBean.ItemsBean
import kotlinx.coroutines.launch
import com.callalio.common.bean.kt.ChapterBean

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

/** The basket's requests, as the bank's steps name them. */
val CalraRioViewModel.practiceRepository: BasketRepository
    get() = BasketRepository(ApiClient.instance.create(BasketApi::class.java))

fun BasketRepository.addBasket(body: NewQuestionBasketCenterBody) = operationQuesBasket(body)

// Names that the bank's pieces (the lists, the filter and the delete steps) use for the view
// model's states and steps.

val CalraRioViewModel.eliteStatus: IndividualEliteStatus
    get() = getEliteStatus()

fun CalraRioViewModel.getQuesStatusAll(): CalraRioStatus = quesStatusAll

/** The papers' source types (all, collected, downloaded, composed), the filter items FilterLoadCallback fills. */
val CalraRioViewModel.sourceTypeItems: MutableList<ItemsBean>
    get() = paperList

var CalraRioViewModel.quesSelectAll: Boolean
    get() = isSelectedAll()
    set(value) = setQuesSelectAll(value)

/** The words a question's stem is searched by. */
val CalraRioViewModel.paperKeyword: MutableState<String>
    get() = quesStem

val CalraRioViewModel.customTreeId: String
    get() = getCustomTreeId()

/** The collected questions again, narrowed as they are. */
fun CalraRioViewModel.loadQuestions() = loadQuesList(chapterId, knowledgeId, getCustomTreeId(), null)

/** A folder's delete, confirmed (its id and its place in the list). */
fun CalraRioViewModel.lifecycleScopeLaunch(id: String, position: Int) = viewModelScope.launch { deleteFolder(id, position) }

/** A paper's delete, confirmed. */
fun CalraRioViewModel.lifecycleScopeLaunchAlt(id: String, position: Int) = viewModelScope.launch { deletePaper(id, position) }

@OptIn(ExperimentalFoundationApi::class)
val PagerState.tabIndex: Int
    get() = currentPage

@OptIn(ExperimentalFoundationApi::class)
fun PagerState.currentIndex(): Int = currentPage

// The chapter picker's states, under the names its pieces read them by.
val IndividualChapterStatus.versionId: MutableState<String>
    get() = selectedVersion

val IndividualChapterStatus.textbookId: MutableState<String>
    get() = selectedTextBook

val ThemeColors.ColorSelected get() = ColorNavy

val ThemeColors.ColorUnselected get() = ColorBlue
typealias ImagePicker = teldetix.home.PaperHomeLaunch

/** What the name dialog renames (0 a new folder). */
val CalraRioViewModel.renameType: MutableState<Int>
    get() = renameTypeState

/** The dialog of the folder page names a folder while the flag is set, else a paper. */
val CalraRioViewModel.isLoadingMore: Boolean
    get() = isLoadingMore()

/** The papers' state, whose success message the folder page shows. */
val CalraRioViewModel.toastState: CalraRioStatus
    get() = quesStatusAll

/** Typing in the search field keeps the words. */
class KeywordChangeAction(private val keyword: MutableState<String>) : (String) -> Unit {
    override fun invoke(text: String) {
        keyword.value = text
    }
}

// The knowledge points' state, under the names their load reads them by.
val IndividualKnowledgeStatus.loading: MutableState<Boolean>
    get() = isLoading

val IndividualKnowledgeStatus.selectedId: MutableState<String>
    get() = initKnowledgeId

val IndividualKnowledgeStatus.chapters: MutableList<ChapterBean>
    get() = knowledgeList as MutableList<ChapterBean>

/** The user's own tree of the subject [bankId]. */
fun PaperRepository.getUserDefinedTree(userId: String, bankId: String) = flow {
    emit(api.getUserDefinedTree(userId, bankId).awaitResult())
}

var ChapterBean.isExpand: Boolean
    get() = expand
    set(value) {
        expand = value
    }
