package teldetix.home

import app.paper.repository.PaperRepository
import app.playback.awaitResult
import com.callalio.common.bean.kt.FamousFilterStatus
import kotlinx.coroutines.flow.flow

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
