package app.filter2

import app.paper.repository.loadWrongQuesKnowledge
import app.paper.repository.deleteWrongQuestion
import app.paper.repository.loadSubjects
import com.callalio.common.bean.RetrofitBaseBean
import kotlinx.coroutines.flow.Flow
import com.callalio.common.bean.kt.SubjectsBean
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.MutableState
import com.callalio.common.bean.kt.WrongQuesChapterBean
import app.paper.repository.PaperRepository
import kotlinx.coroutines.flow.flow
import app.repository.BasketRepository
import com.callalio.common.bean.NewQuestionBasketCenterBody

// Names that the book's pieces use for the view model's steps and for small state helpers.

fun WrongQuesViewModel.getBaseActivity(context: Context) = app.playback.getBaseActivity(context)

/** The knowledge points of a chapter loaded, called with the view model first. */
suspend fun LoadKnowledgeCoroutine(viewModel: WrongQuesViewModel, chapter: WrongQuesChapterBean?) = viewModel.LoadKnowledgeCoroutine(chapter)

/** The knowledge points of every chapter. */
suspend fun WrongQuesViewModel.loadKnowledge() = LoadKnowledgeCoroutine(null)

fun MutableState<Int>.setIntState(value: Int) {
    this.value = value
}

typealias FilterItemSelectAction = FilterSelectAction

/** The knowledge points (with the wrong questions the filter [params] pick) of the subject: loadWrongQuesKnowledge. */
@Suppress("UNCHECKED_CAST")
fun PaperRepository.loadWrongQuesKnowledge(subjectId: String, params: Map<String, Any?>) = flow<RetrofitBaseBean<*>> {
    loadWrongQuesKnowledge(subjectId, HashMap(params) as HashMap<String, Any>, this)
} as Flow<RetrofitBaseBean<List<WrongQuesChapterBean>>>

var WrongQuesChapterBean.isExpand: Boolean
    get() = expand
    set(value) {
        expand = value
    }

var WrongQuesChapterBean.isSelected: Boolean
    get() = selected
    set(value) {
        selected = value
    }

fun BasketRepository.remove(body: NewQuestionBasketCenterBody) = removeBasket(body)

fun WrongQuesViewModel.isLoggedIn() = isLoggedIn

fun WrongQuesViewModel.getSubjectId() = subjectId

/** The wrong questions [ids] taken out of the book of the subject [subjectId]: deleteWrongQuestion. */
@Suppress("UNCHECKED_CAST")
fun PaperRepository.deleteWrongQuestion(ids: String, subjectId: String) = flow<RetrofitBaseBean<*>> {
    deleteWrongQuestion(this, ids, this@deleteWrongQuestion, subjectId)
} as Flow<RetrofitBaseBean<Any>>

/** The stages with their subjects offered in [scene] (the wrong-question book's: WRONG_QUES): loadSubjects. */
@Suppress("UNCHECKED_CAST")
fun PaperRepository.loadSubjects(scene: String) = flow<RetrofitBaseBean<*>> {
    loadSubjects(scene, this)
} as Flow<RetrofitBaseBean<List<SubjectsBean>>>

// The filter panels' pieces under the names FilterItem.kt and FilterItemKt.kt call them.

/** The app's flow row (children wrapped into lines) with the panels' gap names. */
@androidx.compose.runtime.Composable
fun FlowRow(
    modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier,
    horizontalGap: androidx.compose.ui.unit.Dp,
    verticalGap: androidx.compose.ui.unit.Dp,
    content: @androidx.compose.runtime.Composable () -> Unit
) = app.compose.FlowRow(modifier, horizontalGap, verticalGap, content = content)

/** A text in the panels' plain style: its size in sp, its colour, alignment and padding. */
@androidx.compose.runtime.Composable
fun TextNormal(
    text: String,
    fontSize: Float,
    textColor: androidx.compose.ui.graphics.Color,
    textAlign: androidx.compose.ui.text.style.TextAlign,
    padding: androidx.compose.foundation.layout.PaddingValues = androidx.compose.foundation.layout.PaddingValues()
) = androidx.compose.material.Text(
    text,
    androidx.compose.ui.Modifier.padding(padding),
    color = textColor,
    fontSize = androidx.compose.ui.unit.TextUnit(fontSize, androidx.compose.ui.unit.TextUnitType.Sp),
    textAlign = textAlign
)

/** A chip's background: the colour in a rounded shape with a thin border of [strokeColor]. */
fun androidx.compose.ui.graphics.Color.background(cornerRadius: androidx.compose.ui.unit.Dp, strokeColor: Int): androidx.compose.ui.Modifier {
    val shape = androidx.compose.foundation.shape.RoundedCornerShape(cornerRadius)
    return androidx.compose.ui.Modifier.border(0.5.dp, androidx.compose.ui.graphics.Color(strokeColor), shape).background(this, shape)
}

fun androidx.compose.ui.graphics.Color.toInt() = toArgb()

/** A version's or a textbook's cell in the chapter panel's grids. */
@androidx.compose.runtime.Composable
fun FilterGridItem(bean: com.callalio.common.bean.kt.CommonFilterBean, isSelected: Boolean, onClick: () -> Unit) =
    app.compose.FilterItemView(bean, onClick, checkStatus = { isSelected })

/** A chapter of the chapter panel's tree, highlighted when it is the selected one. */
@androidx.compose.runtime.Composable
fun FilterPanelTreeNode(
    node: WrongQuesChapterBean,
    selectedNode: WrongQuesChapterBean?,
    onNodeClick: (WrongQuesChapterBean?) -> Unit,
    loadChildNodes: (WrongQuesChapterBean) -> Unit
) = ChapterNode(selectedNode, node, onNodeClick, loadChildNodes)

/** A knowledge point of the knowledge tab's tree. */
@androidx.compose.runtime.Composable
fun WrongQuesChapterItem2(
    item: WrongQuesChapterBean,
    knowledgeList: List<WrongQuesChapterBean>,
    isExpand: Boolean,
    expandCallback: () -> Unit,
    selected: WrongQuesChapterBean?,
    onKnowledgeClick: (WrongQuesChapterBean) -> Unit,
    loadChapters: (WrongQuesChapterBean?) -> Unit
) = ChapterNode(selected, item, onKnowledgeClick, loadChapters)

/** The chapter tab's panel (textbook, its versions and its chapters): [FilterList]. */
@androidx.compose.runtime.Composable
fun TextBookChapterPanel(
    showChapterList: Boolean,
    chapterList: List<WrongQuesChapterBean>,
    title: String,
    selectedTextBookId: String,
    titleClick: () -> Unit,
    subTitle: String,
    subTitleClick: () -> Unit,
    topNode: com.callalio.common.bean.kt.TextBookBean,
    selectedChapter: WrongQuesChapterBean?,
    loadChapters: (WrongQuesChapterBean) -> Unit,
    textBookVersionList: List<com.callalio.common.bean.kt.TextBookVersionBean>,
    textBookList: List<com.callalio.common.bean.kt.TextBookBean>,
    isTextBookVersionSelected: (com.callalio.common.bean.kt.CommonFilterBean) -> Boolean,
    isTextBookSelected: (com.callalio.common.bean.kt.CommonFilterBean) -> Boolean,
    onVersionClick: (com.callalio.common.bean.kt.TextBookVersionBean) -> Unit,
    onTextBookClick: (com.callalio.common.bean.kt.TextBookBean) -> Unit,
    onChapterClick: (WrongQuesChapterBean?) -> Unit,
) = FilterList(
    showChapterList, chapterList, title, selectedTextBookId, titleClick, subTitle, subTitleClick, topNode, selectedChapter,
    loadChapters, textBookVersionList, textBookList, isTextBookVersionSelected, isTextBookSelected, onVersionClick, onTextBookClick, onChapterClick
)

/** One option of a list of plain options: [FilterItem]. */
@androidx.compose.runtime.Composable
fun FilterPopList(title: String, isSelected: Boolean, onClick: () -> Unit) = FilterItem(title, isSelected, onClick)

/** One cell of a filter's grid: the item, a tap choosing it in [popList]. */
@androidx.compose.runtime.Composable
fun FilterItemList(
    item: com.callalio.common.bean.kt.FilterItemBean,
    color: androidx.compose.ui.unit.TextUnit,
    popList: com.callalio.common.bean.kt.FilterBean,
    chooseCallback: (String, String) -> Unit
) = androidx.compose.foundation.layout.Box(androidx.compose.ui.Modifier.padding(androidx.compose.ui.res.dimensionResource(2131166002)).fillMaxWidth()) {
    app.compose.FilterItemView(item, FilterItemSelectAction(chooseCallback, popList, item), color)
}

// The panels' colours.
val theme.AppColors.textLight get() = androidx.compose.ui.graphics.Color.White
val theme.AppColors.chipBackground get() = androidx.compose.ui.graphics.Color(0xFFF5F6FB)
val theme.AppColors.chipText get() = androidx.compose.ui.graphics.Color(0xFF333333)
val theme.AppColors.panelBackground get() = androidx.compose.ui.graphics.Color.White
val app.ui.theme.ThemeColors.SelectedText get() = androidx.compose.ui.graphics.Color(0xFF2877FF)
val app.ui.theme.ThemeColors.NormalText get() = androidx.compose.ui.graphics.Color(0xFF333333)
val app.ui.theme.ThemeColors.ColorBackground get() = androidx.compose.ui.graphics.Color.White

/** The filter popup's item list (the items of the filter it shows), as the bank's filter actions read it. */
@Suppress("UNCHECKED_CAST")
val app.calrario.CalraRioViewModel.selectedPaperList: MutableList<com.callalio.common.bean.kt.FilterItemBean>
    get() = quesList as MutableList<com.callalio.common.bean.kt.FilterItemBean>

/** A tap on a filter item: [SelectFilterItemAction] with the popup's callback. */
@Suppress("UNCHECKED_CAST")
fun FilterItemClickAction(viewModel: app.calrario.CalraRioViewModel, onSelect: Function3<*, *, *, *>, filter: com.callalio.common.bean.kt.FilterBean, item: com.callalio.common.bean.kt.FilterItemBean) =
    SelectFilterItemAction(viewModel, onSelect as (String, String, String) -> Unit, filter, item)

/** The play button of the question [index]: the list's play callback with the row's audio state. */
@Suppress("UNCHECKED_CAST")
class AudioControllerAction(
    private val onPlay: Function3<*, *, *, *>,
    private val index: Int,
    private val status: com.callalio.common.bean.kt.AudioControllerStatus
) : (Boolean) -> Unit {
    override fun invoke(play: Boolean) = (onPlay as (Int, Boolean, com.callalio.common.bean.kt.AudioControllerStatus) -> Unit)(index, play, status)
}

fun <T> MutableState<T>.assignValue(value: T) {
    this.value = value
}

// The sheet's steps as the book's pieces call them: the sheet closed, then opened on its new content.
@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
suspend fun pipeline.FamousSchoolSource.loadFirst() = hide()

@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
suspend fun pipeline.FamousSchoolSource.loadSecond() = show()

@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
suspend fun pipeline.FamousSchoolSource.loadSchools() = hide()

@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
suspend fun refreshWrongStudents(sheet: pipeline.FamousSchoolSource) = sheet.show()

@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
suspend fun resetTimeFilter(sheet: androidx.compose.material.ModalBottomSheetState) = sheet.hide()

/** The list's state and the homework it is limited to, as the list's load reads them. */
fun WrongQuesViewModel.getWrongQuesStatus() = wrongQuesStatus
fun WrongQuesViewModel.getHomeworkStatus() = filterStatus

/** The tab indicator under the pager's current page. */
fun pagerTabIndicatorOffset(pagerState: androidx.compose.foundation.pager.PagerState, tabPositions: List<androidx.compose.material.TabPosition>) =
    androidx.compose.ui.Modifier.composed {
        val position = tabPositions.getOrNull(pagerState.currentPage) ?: return@composed androidx.compose.ui.Modifier
        androidx.compose.ui.Modifier.fillMaxWidth().wrapContentSize(androidx.compose.ui.Alignment.BottomStart).offset(x = position.left).width(position.width)
    }

/** The option group's options (its InfoBean field). */
val com.callalio.common.bean.kt.FilterBean.Filter.InfoBean get() = infoBeans

/**
 * The book's list state and its filter state under the one name the list and the chapter selector
 * read them by (the view model's uiState).
 */
class WrongQuesUiState(list: com.callalio.common.bean.kt.WrongQuesStatus, filter: com.callalio.common.bean.kt.FilterStatus) {
    val quesList = list.quesList
    val detailList = list.detailList
    val basketSet = list.basketSet
    val audioControllerStatus = list.audioControllerStatus
    val playingIndex = list.playingIndex
    val showDetailList = list.showDetailList
    val isLoading = list.isLoading
    val loadingMore = list.loadingMore
    val newestQuesListBean = list.newestQuesListBean
    val pageIndex = list.pageIndex
    val selectedKnowledge = filter.selectedKnowledge
    val selectedChapter = filter.selectedChapter
    val knowledgeList = filter.knowledgeList
    val chapterList = filter.chapterList
    val showChapterTree = filter.showChapterTree
    val knowledgeChapterTabPosition = filter.knowledgeChapterTabPosition
    val textBookVersionList = filter.textBookVersionList
    val textbookList = filter.textbookList
    val selectedTextBook = filter.selectedTextBook
    val selectedVersion = filter.selectedVersion
}
