package teldetix.home

import app.paper.repository.PaperRepository
import androidx.compose.ui.graphics.Color
import app.ui.theme.ThemeColors
import com.callalio.common.bean.kt.FamousFilterStatus
import com.callalio.common.bean.kt.TeldeTixStatus
import androidx.compose.foundation.layout.height

// Names that the famous-school files use for the home view model's filter groups and state, with
// the values that the view model keeps (orderByFilterId, gradeFilterId, timeFilterId, typeFilterId
// for the area group, extraFilterId for the paper types).
const val ORDER_BY_ID = "5"
const val GRADE_ID = "6"
const val TIME_FILTER_ID = "1"
const val TYPE_FILTER_ID = "2"
const val EXTRA_FILTER_ID = "8"

/** The filter type of the famous schools' filter groups (filter/combine). */
const val FAMOUS_SCHOOL_FILTER_TYPE = 16

val TeldeTixHomeViewModel.filterStatus: FamousFilterStatus
    get() = getFilterStatus()

val TeldeTixHomeViewModel.areaId: String
    get() = getAreaId()

/** The filter groups of a subject for a filter type: loadAppFilterCombine. */
fun PaperRepository.getFilterList(subjectId: String, typeId: String) = loadAppFilterCombine(subjectId, typeId)

/** The subject shown, which a school's paper counts are keyed by (as a school's page reads them). */
fun TeldeTixHomeViewModel.currentTypeId(): Int = getSubjectId()

/** The area group's state: the areas, the area and time picked. */
val TeldeTixHomeViewModel.area: FamousFilterStatus
    get() = getFilterStatus()

val TeldeTixHomeViewModel.paperState: TeldeTixStatus
    get() = getPaperStatus()

/** The page the home's pager starts on. */
val TeldeTixHomeViewModel.currentPage
    get() = initialIndexState

fun TeldeTixHomeViewModel.schoolFlow(schoolId: Int, refresh: Boolean) = loadSchools()

fun TeldeTixHomeViewModel.paperFlow() = loadPapers(0, false)

/** The filters picked, by their query names, as the home saves them. */
var TeldeTixHomeViewModel.filterMap: Map<String, String?>
    get() = selectedFilters
    set(value) {
        selectedFilters = value.toMutableMap()
    }

/** Loads the famous schools' filter groups of the subject, which pick the first papers (pages of [pageSize]) and schools. */
@Suppress("UNUSED_PARAMETER")
suspend fun TeldeTixHomeViewModel.loadPaperList(subjectId: Int, pageSize: Int) = loadFilter(subjectId, FAMOUS_SCHOOL_FILTER_TYPE)

// The home's colours.
val ThemeColors.TextPrimary get() = Color(0xFF333333)
val ThemeColors.TextSecondary get() = Color(0xFF999999)
val ThemeColors.Background get() = Color.White
val ThemeColors.Primary get() = Color(0xFF2877FF)
val ThemeColors.DividerColor get() = Color(0xFFF5F6F6)
val ThemeColors.SecondGroupColor get() = Color(0xFFDF480D)
val ThemeColors.ThirdGroupColor get() = Color(0xFF28B987)
val ThemeColors.FourthGroupColor get() = Color(0xFFC44E0F)

val TeldeTixHomeViewModel.paperStatus: TeldeTixStatus
    get() = getPaperStatus()

/** A filter picked and not yet applied. */
val TeldeTixHomeViewModel.filterPending
    get() = pendingState

/** A stage's subjects (a list the app fills) narrowed in place. */
fun <T> List<T>.removeIf(filter: (T) -> Boolean) = (this as MutableList<T>).removeIf(filter)

/** The sheet closed (its filter) when a panel is dismissed, as a coroutine's body. */
@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
fun LoadPaperFourthCoroutine(repository: pipeline.FamousSchoolSource): suspend kotlinx.coroutines.CoroutineScope.() -> Unit =
    { loadPaperFourthCoroutine(repository) }

/** The paper list's rows while loading, when empty, and below a failed page. */
@androidx.compose.runtime.Composable
fun androidx.compose.foundation.lazy.LazyItemScope.placeholderItem() = LoadingItem()

@androidx.compose.runtime.Composable
fun androidx.compose.foundation.lazy.LazyItemScope.emptyExam() = EmptyItem()

@androidx.compose.runtime.Composable
fun blankSpacer(isEnd: Boolean) = if (isEnd) NoMoreItem() else androidx.compose.foundation.layout.Spacer(androidx.compose.ui.Modifier.height(androidx.compose.ui.unit.Dp(16f)))

/** A paper's card as the paper list's content names its argument. */
@androidx.compose.runtime.Composable
fun PaperItemCard(paperDetailResponse: com.callalio.common.bean.PaperDetailResponse, paperViewModel: TeldeTixHomeViewModel) =
    PaperItemCard(bean = paperDetailResponse, paperViewModel = paperViewModel)

// The sheet's steps as the famous schools' pieces call them: closed (its filter) and
// opened again (its list).
@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
suspend fun pipeline.FamousSchoolSource.loadFilter() = hide()

@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
suspend fun pipeline.FamousSchoolSource.loadPaper() = show()

@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
suspend fun pipeline.FamousSchoolSource.fetchStages() = hide()

@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
suspend fun pipeline.FamousSchoolSource.fetchSchools() = show()

// The home's filter panel (FilterPanelContent with its pages, FilterScreenContent) and a school's
// page (SchoolFilterContent) call these pieces by these names.
typealias TypeLabelClick = ToggleFilterAction
typealias FilterTabSelect = SelectIndexAction2
typealias TypePopupClose = ResetFilterAction
typealias TypePopupSelect = TypeGroupSelectAction
typealias FilterPopupClose = ResetSelectionAction
typealias FilterPopupSelect = ItemClickAction
internal typealias FilterBarClickAction = ExpandIndexAction
typealias FilterIndexAction = ResetExpandIndexAction
internal typealias FilterConfirmAction = FilterSelectAction
typealias FilterPopupAction = SelectStageAction
typealias DataErrorRetryAction = ClearDataErrorAction2

/** A school's filter bar's subject tap (the bar opens its panels through its index). */
val FilterBarAction = NoOpAction

fun setExpandIndex(state: androidx.compose.runtime.MutableState<Int>, index: Int) = FilterPanelContent.setExpandIndex(state, index)

fun setFlag(state: androidx.compose.runtime.MutableState<Boolean>, flag: Boolean) = FilterScreenContent.setFlag(state, flag)

@androidx.compose.runtime.Composable
fun FilterTabIndicator(pagerState: androidx.compose.foundation.pager.PagerState, tabPositions: List<androidx.compose.material.TabPosition>) =
    SchoolPaperTabIndicator(pagerState)(tabPositions)

@androidx.compose.runtime.Composable
fun FilterTabs(pagerState: androidx.compose.foundation.pager.PagerState, scope: kotlinx.coroutines.CoroutineScope) = SchoolTabsContent(pagerState, scope)

/** A page of the home's pager: the papers under their filters (0) or the schools. */
@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
@androidx.compose.runtime.Composable
internal fun FilterPagerPage(
    page: Int,
    schoolListState: androidx.compose.foundation.lazy.LazyListState,
    viewModel: TeldeTixHomeViewModel,
    schoolState: kotlin.jvm.internal.Ref.ObjectRef<androidx.paging.compose.LazyPagingItems<com.callalio.common.bean.kt.FamousSchoolBean>>,
    filterExpandIndex: androidx.compose.runtime.MutableState<Int>,
    paperListState: androidx.compose.foundation.lazy.LazyListState,
    paperDetailState: kotlin.jvm.internal.Ref.ObjectRef<androidx.paging.compose.LazyPagingItems<com.callalio.common.bean.PaperDetailResponse>>,
    scope: kotlinx.coroutines.CoroutineScope,
    expandIndex: androidx.compose.runtime.MutableState<Int>,
    schoolSource: androidx.compose.material.ModalBottomSheetState,
) = FilterScreenContent(schoolListState, viewModel, schoolState, filterExpandIndex, paperListState, paperDetailState, scope, expandIndex, schoolSource)(page)

@androidx.compose.runtime.Composable
fun FamousSchoolList(
    listState: androidx.compose.foundation.lazy.LazyListState,
    viewModel: TeldeTixHomeViewModel,
    data: androidx.paging.compose.LazyPagingItems<com.callalio.common.bean.kt.FamousSchoolBean>,
) = SchoolList(listState, viewModel, data)

/** The "more" filters' place: the sheet opens on it (FamousSchoolHomeLoadCoroutine). */
@Suppress("UNUSED_PARAMETER")
@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
fun MoreFilterEffect(
    scope: kotlinx.coroutines.CoroutineScope,
    expandIndex: androidx.compose.runtime.MutableState<Int>,
    sheet: androidx.compose.material.ModalBottomSheetState,
    continuation: kotlin.coroutines.Continuation<*>?,
): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = { FamousSchoolHomeLoadCoroutine(scope, expandIndex, sheet) }

/** A school's panel closed: its stage and subject marks follow the picks (MarkSelectedCoroutine). */
@Suppress("UNUSED_PARAMETER")
internal fun ExpandIndexEffect(viewModel: TeldeTixHomeViewModel2, continuation: kotlin.coroutines.Continuation<*>?): suspend kotlinx.coroutines.CoroutineScope.() -> Unit =
    { MarkSelectedCoroutine(viewModel) }

/** The area sheet's close, run as the home's effect keyed on the sheet's value. */
@androidx.compose.runtime.Composable
fun LaunchedEffect(key1: Any?, effect: AreaFilterCoroutine) = androidx.compose.runtime.LaunchedEffect(key1) { effect.run() }

// A school's page's state under the names SchoolFilterContent reads.
val TeldeTixHomeViewModel2.filterState get() = getSchoolFilterStatus()

val TeldeTixHomeViewModel2.schoolState get() = getSchoolStatus()

/** The school's papers of the subject shown. */
val TeldeTixHomeViewModel2.paperCount get() = getSchoolStatus().schoolBean.value?.paperCounts?.get(getSubjectId().toString()) ?: 0

val ThemeColors.HeaderBackground get() = Color(0xFF2877FF)
val ThemeColors.HeaderText get() = Color.White
val ThemeColors.KtBlue get() = Color(0xFF2877FF)

/** A school's filter bar, its papers and a filter's panel (SubjectFilterView, FamousSchoolPaperView, SubjectSelectPopup). */
@androidx.compose.runtime.Composable
fun FilterBar(
    viewModel: TeldeTixHomeViewModel2,
    normalList: List<com.callalio.common.bean.kt.FilterBean>,
    moreList: List<com.callalio.common.bean.kt.FilterBean>,
    title: String,
    index: Int,
    subjectPopListener: () -> Unit,
    popListener: (Int) -> Unit,
) = SubjectFilterView(viewModel, normalList, moreList, title, index, subjectPopListener, popListener)

@androidx.compose.runtime.Composable
fun PaperList(
    viewModel: TeldeTixHomeViewModel2,
    subjectId: String?,
    changedBits: Int,
    paperViewModel: PaperViewModel,
    data: androidx.paging.compose.LazyPagingItems<com.callalio.common.bean.PaperDetailResponse>,
) = FamousSchoolPaperView(viewModel, subjectId, changedBits, paperViewModel, data)

@androidx.compose.runtime.Composable
fun FilterPopup(
    bean: com.callalio.common.bean.kt.FilterBean?,
    subjectsList: MutableList<com.callalio.common.bean.StageBean>,
    dismissCallback: () -> Unit,
    chooseCallback: (String, String) -> Unit,
    operateCallback: (Boolean) -> Unit,
) = SubjectSelectPopup(bean, subjectsList, dismissCallback, chooseCallback, operateCallback)

/** A list handed on in a holder, as the home's filter panel takes its paged lists. */
fun <T> ref(value: T) = kotlin.jvm.internal.Ref.ObjectRef<T>().apply { element = value }

/** An area of the sheet picked: its item marked as the area picked (FilterItemSelectAction), then [onChange] (the sheet closes). */
fun TeldeTixHomeViewModel.pickArea(id: String, onChange: (String, String) -> Unit) {
    val group = area.areaFilterList.firstOrNull() ?: return
    val item = group.items.firstOrNull { it.id == id } ?: return
    FilterItemSelectAction(this, item, { type, value -> onChange(type, value ?: "") }, group)()
}
