package teldetix.home

import app.paper.repository.PaperRepository
import app.playback.awaitResult
import androidx.compose.ui.graphics.Color
import app.ui.theme.ThemeColors
import com.callalio.common.bean.kt.FamousFilterStatus
import com.callalio.common.bean.kt.TeldeTixStatus
import kotlinx.coroutines.flow.flow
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

/** The filter groups of a subject for a filter type. */
fun PaperRepository.getFilterList(subjectId: String, typeId: String) = flow {
    emit(api.getFilterCombination(subjectId, typeId).awaitResult())
}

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

/** Loads the filter groups of the subject for the filter type, which pick the first papers and schools. */
suspend fun TeldeTixHomeViewModel.loadPaperList(subjectId: Int, filterType: Int) = loadFilter(subjectId, filterType)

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
fun placeholderItem() = LoadingItem()

@androidx.compose.runtime.Composable
fun emptyExam() = EmptyItem()

@androidx.compose.runtime.Composable
fun blankSpacer(isEnd: Boolean) = if (isEnd) NoMoreItem() else androidx.compose.foundation.layout.Spacer(androidx.compose.ui.Modifier.height(androidx.compose.ui.unit.Dp(16f)))

/** A paper's card as the paper list's content names its argument. */
@androidx.compose.runtime.Composable
fun PaperItemCard(paperDetailResponse: com.callalio.common.bean.PaperDetailResponse, paperViewModel: TeldeTixHomeViewModel) =
    PaperItemCard(bean = paperDetailResponse, paperViewModel = paperViewModel)

// The sheet's steps as the famous schools' pieces call them: its value, closed (its filter) and
// opened again (its list).
@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
fun Oooo00o.o0OO0O0_2.OooO0O0() = currentValue

@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
suspend fun pipeline.FamousSchoolSource.loadFilter() = hide()

@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
suspend fun pipeline.FamousSchoolSource.loadPaper() = show()

@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
suspend fun pipeline.FamousSchoolSource.fetchStages() = hide()

@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
suspend fun pipeline.FamousSchoolSource.fetchSchools() = show()

@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
suspend fun Oooo00o.o0OO0O0_2.OooO0Oo() = hide()

@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
suspend fun Oooo00o.o0OO0O0_2.OooO0o() = show()
