package app.calrario

import api.ApiClient
import app.api.BasketApi
import app.paper.repository.PaperRepository
import app.repository.BasketRepository
import app.paper.repository.deleteUserBankFolderPaper
import app.paper.repository.deleteUserBankQuesBatch
import app.paper.repository.getUserDefinedTree
import kotlinx.coroutines.flow.Flow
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
import com.callalio.paper.bean.FilterBean.ItemsBean
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import android.content.Context
import android.media.MediaPlayer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.Modifier
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import app.login.model.FlagState
import app.playback.clearUserInfo
import com.callalio.common.base.BaseApplication
import com.callalio.common.bean.Question
import com.callalio.common.bean.kt.CalraRioBean
import com.callalio.common.bean.kt.AudioControllerStatus
import com.callalio.common.bean.kt.QuestionDetail
import org.greenrobot.eventbus.EventBus
import theme.AppColors
import com.callalio.common.bean.kt.ChapterBean
import com.callalio.common.bean.kt.TextBookBean
import com.callalio.common.bean.kt.TextBookVersionBean

// Members that the bank's files call on CalraRioViewModel and PaperRepository under these names.

/** The bank's id, which the bank's requests send where their APIs name the subject (the paper's delete, the basket, the filters, a question's detail). */
val CalraRioViewModel.studyLevelIdValue: Int
    get() = getSubjectIdValue()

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

fun CalraRioViewModel.getChapterId(): String = chapterId

fun CalraRioViewModel.getKnowledgeId(): String = knowledgeId

var CalraRioViewModel.isLoading: Boolean
    get() = quesStatus.isLoading.value
    set(value) {
        quesStatus.isLoading.value = value
    }

/** Takes questions out of the user's bank (deleteUserBankQuesBatch). */
@Suppress("UNCHECKED_CAST")
fun PaperRepository.deleteUserBankQuesBatchCoroutine(userId: MutableState<String>, requestBody: UserBankFolderPaperBody) = flow<RetrofitBaseBean<*>> {
    deleteUserBankQuesBatch(this, this@deleteUserBankQuesBatchCoroutine, userId.value, requestBody)
} as Flow<RetrofitBaseBean<Boolean>>

/** The basket's requests, as the bank's steps name them. */
val CalraRioViewModel.practiceRepository: BasketRepository
    get() = BasketRepository(ApiClient.instance.create(BasketApi::class.java))

// Names that the bank's pieces (the lists, the filter and the delete steps) use for the view
// model's states and steps.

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

/** What the name dialog renames (0 a new folder). */
val CalraRioViewModel.renameType: MutableState<Int>
    get() = renameTypeState

/** The dialog of the folder page names a folder while the flag is set, else a paper. */
val CalraRioViewModel.isLoadingMore: Boolean
    get() = isLoadingMore()

/** The papers' state, whose success message the folder page shows. */
val CalraRioViewModel.toastState: CalraRioStatus
    get() = quesStatusAll

/** Typing in the search field keeps the words: TextValueSetter. */
typealias KeywordChangeAction = TextValueSetter

// The knowledge points' state, under the names their load reads them by.
val IndividualKnowledgeStatus.loading: MutableState<Boolean>
    get() = isLoading

val IndividualKnowledgeStatus.selectedId: MutableState<String>
    get() = initKnowledgeId

val IndividualKnowledgeStatus.chapters: MutableList<ChapterBean>
    get() = knowledgeList as MutableList<ChapterBean>

/** The user's own tree of the subject [bankId] (getUserDefinedTree). */
@Suppress("UNCHECKED_CAST")
fun PaperRepository.getUserDefinedTree(userId: String, bankId: String) = flow<RetrofitBaseBean<*>> {
    getUserDefinedTree(this@getUserDefinedTree, userId, bankId)
} as Flow<RetrofitBaseBean<List<ChapterBean>>>

var ChapterBean.isExpand: Boolean
    get() = expand
    set(value) {
        expand = value
    }

// The question list's (CalraRioListView's) names for the view model's states and steps.

/** The collected questions' state. */
val CalraRioViewModel.uiState: CalraRioStatus
    get() = quesStatus

fun CalraRioViewModel.playAudio(index: Int, playing: Boolean, mediaPlayer: MediaPlayer) = updateAudioPlayback(index, playing, mediaPlayer)

/** The list again from its first page, narrowed as it is (a pull). */
fun CalraRioViewModel.refresh(chapters: String?, knowledges: String?, customTreeId: String?) = resetAndLoadQues(chapters, knowledges, customTreeId)

// What the questions are narrowed by: a chapter, a knowledge point, a node of the user's tree.
val CalraRioViewModel.firstCondition: String
    get() = chapterId

val CalraRioViewModel.secondCondition: String
    get() = knowledgeId

val CalraRioViewModel.thirdCondition: String
    get() = getCustomTreeId()

/** The list is in its select-to-delete mode. */
var CalraRioViewModel.isEditMode: Boolean
    get() = isEdit.value
    set(value) {
        isEdit.value = value
    }

var CalraRioViewModel.isAllSelected: Boolean
    get() = isSelectedAll()
    set(value) = setQuesSelectAll(value)

/** The questions [ids] taken out of the collection. */
fun CalraRioViewModel.deleteQuesList(ids: List<Int>) = FolderPaperLaunchAction(this, ids)()

/** The question moved under a node of the user's tree (the footer's move). */
val CalraRioViewModel.selectedQuesId: MutableState<Int>
    get() = quesId

val CalraRioBean.question: Question
    get() = resource

var CalraRioBean.isSelected: Boolean
    get() = selected
    set(value) {
        selected = value
    }

/** How the chapter picker narrows: 0 chapters, 1 knowledge points, else the user's tree. */
val IndividualChapterViewModel.currentType: Int
    get() = mode1

val IndividualChapterViewModel.selectedItems: List<ChapterBean>
    get() = getCheckedChapterList()

/** Where a question can be moved: the nodes of the user's own tree. */
val IndividualChapterViewModel.moveInfo: IndividualDefinedTreeStatus
    get() = textbookState

val IndividualDefinedTreeStatus.targets: List<ChapterBean>
    get() = definedTreeList

/** The signed-in user's details, which the app keeps on the application. */
fun BaseApplication.Companion.getUserInfo() = getInstance()

val AppColors.hintText get() = Color(0xFF999999)
val AppColors.selectionText get() = Color(0xFF333333)
val AppColors.footerText get() = footerTextColor

/** The single-account dialog's switch: the user signs out and signs in again (LogoutLambda). */
fun QuestionListViewModel(viewModel: CalraRioViewModel, context: Context): () -> Unit = LogoutLambda(viewModel, context)::invoke

/** How the chapter picker narrows (0 chapters, 1 knowledge points, else the user's tree), as its pieces set it. */
var IndividualChapterViewModel.mode: Int
    get() = mode1
    set(value) = setMode(value)

/** The bank the folders' papers are kept in (the subject), which a batch delete sends. */
fun CalraRioViewModel.currentFolderId(): Int = getSubjectIdValue()

/** Folders and papers taken out of the bank (or papers out of their folder) in one request. */
fun FolderPaperBatchCoroutine(viewModel: CalraRioViewModel, body: UserBankFolderPaperBody, folderIds: List<Int>, paperIds: List<Int>): suspend CoroutineScope.() -> Unit =
    { viewModel.deleteUserBankFolderPaper(body, folderIds, paperIds) }

/** A tab's tap scrolls the pager to its page (LoadPaperSuspendLambda's animation). */
@OptIn(ExperimentalFoundationApi::class)
fun BasketSyncCoroutine(pagerState: PagerState, position: Int): suspend CoroutineScope.() -> Unit =
    { LoadPaperSuspendLambda(pagerState, position).invoke() }

/** The paper list is being pulled to refresh. */
val CalraRioViewModel.pageLoading: MutableState<Boolean>
    get() = quesStatusAll.loadingMore

/** After a sign-out: the sign-in page, which comes back to the main page ([backType]). */
fun com.callalio.common.base.BaseActivity.backToMain(backType: Int) = startVerifyLogin(backType)

// The chapter picker's states and steps under the names its pieces (ChapterSelectHandler,
// SelectTextBookLambda, TextBookVersionSelectHandler, LoadVersionChildrenLambda,
// loadTextBookVersions) use.
var IndividualChapterViewModel.chapterTitle: String
    get() = selectedTitle
    set(value) = setChapterTitle(value)

var IndividualChapterViewModel.loading: Boolean
    get() = isEditable.value
    set(value) = setLoading(value)

var IndividualChapterViewModel.isLoading: Boolean
    @JvmName("isTextbookLoading") get() = textbookLoading
    @JvmName("setTextbookLoadingState") set(value) = setTextbookLoading(value)

val IndividualChapterViewModel.checkedChapters: List<ChapterBean>
    get() = getCheckedChapterList()

/** The chapters (chapter mode), knowledge points (mode 1) and tree nodes (else) checked. */
val IndividualChapterStatus.selectedIds: MutableList<ChapterBean>
    get() = checkedChapterList

val IndividualKnowledgeStatus.selectedVersions: MutableList<ChapterBean>
    get() = checkedKnowledgeList as MutableList<ChapterBean>

val IndividualDefinedTreeStatus.selection: MutableList<ChapterBean>
    get() = checkedDefinedTreeList

val IndividualDefinedTreeStatus.chapters: List<ChapterBean>
    get() = definedTreeList

val IndividualChapterStatus.versions: MutableList<TextBookVersionBean>
    get() = textBookVersionList

val IndividualChapterStatus.selectedId: MutableState<String>
    get() = selectedVersion

/** The version and textbook kept when the picker closed, which it shows again when it opens. */
val IndividualChapterStatus.selectedIdLive: MutableState<String>
    get() = cacheSelectedVersion

val IndividualChapterStatus.previousVersionId: MutableState<String>
    get() = cacheSelectedVersion

val IndividualChapterStatus.previousTextbookId: MutableState<String>
    get() = cacheSelectedTextBook

/** A version's textbooks. */
val IndividualChapterStatus.textbookChildren: MutableList<TextBookBean>
    get() = textbookList

val IndividualChapterStatus.textBooks: MutableList<TextBookBean>
    get() = textbookList

val IndividualChapterStatus.chapters: MutableList<ChapterBean>
    get() = chapterList

val IndividualChapterStatus.loading: MutableState<Boolean>
    get() = isLoading

/** The version picked (its textbooks are loaded by it), and the textbook picked, cleared when the version changes. */
val IndividualChapterStatus.chapterId: MutableState<String>
    get() = selectedVersion

val IndividualChapterStatus.chapterName: MutableState<String>
    get() = selectedTextBook

fun PaperRepository.getTextbookVersions(subjectId: String) = loadTextbookVersions(subjectId)

/** The questions narrowed by the ids of the picker's mode: chapters, knowledge points or the user's tree. */
fun CalraRioViewModel.resetAndLoadQues(chapterIds: String?, textbookIds: String?, versionIds: String?) =
    resetAndLoadQues(chapters = chapterIds, knowledges = textbookIds, customTreeId = versionIds)

/** A textbook version among the picker's filter items; the shared filter button. */
@androidx.compose.runtime.Composable
fun FilterItemView(item: TextBookVersionBean, onClick: () -> Unit, onItemClick: (TextBookVersionBean) -> Unit) =
    app.compose.FilterItemView(item, onClick)

/** A node of the picker's list: tapped, it narrows the questions (ChapterSelectHandler). */
fun ChapterItemsRenderer(
    chapters: List<ChapterBean>,
    viewModel: IndividualChapterViewModel,
    state: CalraRioViewModel
): @androidx.compose.runtime.Composable androidx.compose.foundation.lazy.LazyItemScope.(Int) -> Unit = { index ->
    val checked = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf(false) }
    androidx.compose.material.Text(
        chapters[index].name,
        Modifier.clickable { ChapterSelectHandler(viewModel, state, checked)(chapters[index]) }.padding(horizontal = 16.dp, vertical = 8.dp),
        color = if (chapters[index].selected) Color(0xFF3081FF) else Color(0xFF333333)
    )
}

/** The paper list back at its first row. */
suspend fun androidx.compose.foundation.lazy.LazyListState.loadPage(index: Int, scrollOffset: Int) = scrollToItem(index, scrollOffset)

// The question list in its other form (CalraRioItem.kt's rows, QuestionListContent): the row's
// card is CalraRioItem (CalraRioListView.kt), its callbacks bound to the row.

/** A card's retry on a question that failed to show: its detail shown or hidden again. */
typealias QuesActionCallback = QuestionDetailToggleLambda

fun CalraRioViewModel.isSelectAll(): Boolean = isSelectedAll()

@JvmName("isEditModeNow")
fun CalraRioViewModel.isEditMode(): Boolean = isEdit.value

/** A row's tick in the edit mode: the question joins or leaves the selection (QuesSelectToggle). */
typealias SelectQuesClick = QuesSelectToggle

/** A row's play button: the list's play callback with the row's place and audio state. */
class PlayCallback(private val onItemClick: Function3<*, *, *, Unit>, private val index: Int, private val status: AudioControllerStatus) : (Boolean) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(playing: Boolean) = (onItemClick as (Int, Boolean, AudioControllerStatus) -> Unit)(index, playing, status)
}

/** A row's audio seek: the list's seek callback with the row's place. */
class DeleteClickCallback(private val onDeleteClick: Function2<*, *, Unit>, private val index: Int) : (Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(progress: Int) = (onDeleteClick as (Int, Int) -> Unit)(index, progress)
}

/** A question's card in the rows' form: CalraRioItem, numbered from [quesNum]. */
@Suppress("UNCHECKED_CAST")
@androidx.compose.runtime.Composable
fun CalraRioDetail(
    itemCallbacks: IndividualChapterViewModel,
    question: Question,
    quesNum: Int,
    detail: QuestionDetail?,
    status: AudioControllerStatus,
    playCallback: (Boolean) -> Unit,
    seekCallback: (Int) -> Unit,
    editable: Boolean,
    visible: Boolean,
    isLoggedIn: Boolean,
    onSelectClick: Function4<*, *, *, *, Unit>,
    onPlayClick: Function1<*, Unit>,
    onFavClick: () -> Unit,
    onRetry: (Question) -> Unit
) = CalraRioItem(
    itemCallbacks, question, quesNum - 1, detail, status, playCallback, seekCallback, editable, visible, isLoggedIn,
    onSelectClick as (Int, Question, Int, AudioControllerStatus) -> Unit, onPlayClick as (Question) -> Unit, onFavClick, onRetry
)

/** One row of the question list as QuestionListContent builds it (the rows of CalraRioItem.kt, one at a time). */
fun CalraRioItem(
    questions: List<CalraRioBean>,
    currentAudioIdState: MutableState<Int>,
    audioStatusState: MutableState<AudioControllerStatus>,
    questionDetails: List<QuestionDetail>,
    quesList: List<CalraRioBean>,
    viewModel: CalraRioViewModel,
    selectedIds: Set<Int>,
    itemCallbacks: IndividualChapterViewModel,
    onDeleteClick: (Int, Int) -> Unit,
    isEditing: Boolean,
    onSelectClick: (Int, Question, Int, AudioControllerStatus) -> Unit,
    onPlayClick: (Question) -> Unit,
    onFavClick: () -> Unit,
    changed: Int,
    onItemClick: (Int, Boolean, AudioControllerStatus) -> Unit
): @androidx.compose.runtime.Composable androidx.compose.foundation.lazy.LazyItemScope.(Int) -> Unit = { index ->
    val playing = currentAudioIdState.value == index
    val status = AudioControllerStatus(
        playing && audioStatusState.value.playing,
        if (playing) audioStatusState.value.progress else 0,
        if (playing) audioStatusState.value.duration else 0
    )
    val bean = quesList[index]
    CalraRioDetail(
        itemCallbacks, questions[index].resource, index + 1, questionDetails.find { it.id == bean.id }, status,
        PlayCallback(onItemClick, index, status), DeleteClickCallback(onDeleteClick, index), false,
        selectedIds.contains(bean.id), isEditing, onSelectClick, onPlayClick, onFavClick, QuesActionCallback(viewModel)
    )
}

/** The list's last row as QuestionListContent adds it: the spinner while more questions load. */
fun QuesSelectItem(selectedQuestionId: Boolean, questionsViewModel: androidx.compose.runtime.State<Boolean>): @androidx.compose.runtime.Composable androidx.compose.foundation.lazy.LazyItemScope.() -> Unit =
    { QuesSelectItem(selectedQuestionId, questionsViewModel as MutableState<Boolean>)(this) }

/** The rows' content type, none (the paper info's getter). */
typealias ListItemGetter = ui.paperinfo.ListItemGetter

/** The first row shown, read afresh on each call (LazyValueInvoker). */
fun androidx.compose.foundation.lazy.LazyListState.load(): Int = firstVisibleItemIndex

/** The bank's pager with the scope its taps run in: [showPage] scrolls to a tab's page (LoadPaperSuspendLambda's animation). */
@OptIn(ExperimentalFoundationApi::class)
class ColorFactory(private val scope: CoroutineScope, private val pagerState: PagerState) {
    fun showPage(page: Int) {
        scope.launch { LoadPaperSuspendLambda(pagerState, page).invoke() }
    }
}

/** A child question's use (its quote) logged as one of the app's events, with the question and the kind of use. */
suspend fun childQuesQuoteLog(viewModel: CalraRioViewModel, quesId: String, type: Int) {
    runCatching {
        ApiClient.instance.create(api2.ApiService::class.java)
            .collectEvent("childQuesQuote", mapOf("quesId" to quesId, "type" to type.toString(), "subjectId" to viewModel.getSubjectIdValue().toString()))
            .awaitResult()
    }
}
