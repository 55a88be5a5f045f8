/*
 * Serves one school's paper page. It keeps the filter, status and subject as Compose state, builds
 * a paged paper flow whose query comes from the current filter choices, and launches the loaders
 * for the school's info and filters. loadPapers keeps the newest paging source so that reloadPage
 * can invalidate it and build a new flow.
 */
package teldetix.home

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.compose.runtime.mutableStateOf
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.callalio.common.bean.PaperDetailResponse
import com.callalio.common.bean.StageBean
import com.callalio.common.bean.kt.FamousFilterStatus
import com.callalio.common.bean.kt.FamousSchoolFilterStatus
import com.callalio.common.bean.kt.FamousSchoolStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import app.util8.PrefsHelper
import app.paper.repository.PaperRepository
import service.PaperService
import api.ApiClient

class TeldeTixHomeViewModel2 : ViewModel() {
    val repository = PaperRepository(ApiClient.getInstance().getService(PaperService::class.java))
    private lateinit var papersFlow: Flow<PagingData<PaperDetailResponse>>
    val pageIndexState = mutableStateOf(0)
    /**
     * Read from preferences once, when the ViewModel is created. Later preference changes do not
     * reach this state unless it is set again.
     */
    val subjectIdState = mutableStateOf(PrefsHelper.getInt2("SUBJECT_ID"))
    private val selectedIndexState = mutableStateOf(0)
    private val schoolStatusState = mutableStateOf(FamousSchoolStatus())
    val filterStatusState = mutableStateOf(FamousFilterStatus())
    private val schoolFilterStatusState = mutableStateOf(FamousSchoolFilterStatus())
    private val snapshotItems = SnapshotStateList<Any>()
    val codeFive = "5"
    val codeSix = "6"
    val codeOne = "1"
    val codeEight = "8"

    /**
     * Holds the source most recently made by the pager's factory, so that reloadPage can
     * invalidate it. It is null until the first page load asks for a source.
     */
    private var pagingSource: SchoolPaperPagingSource? = null

    fun getSchoolFilterStatus(): FamousSchoolFilterStatus {
        return schoolFilterStatusState.value
    }

    fun getSchoolStatus(): FamousSchoolStatus {
        return schoolStatusState.value
    }

    fun getPageIndex2(): Int {
        return pageIndexState.value
    }

    fun getSubjectId(): Int {
        return subjectIdState.value
    }

    /**
     * Each time the pager needs a source, the factory rereads the current filter selections and
     * marks loading as true. A source made after invalidation therefore queries the newest
     * filters, not those in place when this method was called.
     */
    fun loadPapers(schoolId: Int, vm: TeldeTixHomeViewModel2?): Flow<PagingData<PaperDetailResponse>> {
        papersFlow = Pager(
            config = PagingConfig(
                pageSize = 50,
            ),
            pagingSourceFactory = {
                getSchoolStatus().isLoading.value = true
                val params = HashMap<String, Any>()
                val orderByQueryName = getSchoolFilterStatus().orderByQueryName.value ?: ""
                val gradesQueryName = getSchoolFilterStatus().gradesQueryName.value ?: ""
                val timeQueryName = getSchoolFilterStatus().timeQueryName.value ?: ""
                val typesQueryName = getSchoolFilterStatus().typesQueryName.value ?: ""
                val typeGroupId = getSchoolFilterStatus().selectedTypeGroup.value?.id
                val orderById = getSchoolFilterStatus().selectedOrderBy.value?.id
                val gradeId = getSchoolFilterStatus().selectedGrade.value?.id
                val timeId = getSchoolFilterStatus().selectedTime.value?.id
                // Each filter's query name is the key for its selected id.
                if (typeGroupId != null) {
                    params[typesQueryName] = typeGroupId
                }
                if (orderById != null) {
                    params[orderByQueryName] = orderById
                }
                if (gradeId != null) {
                    params[gradesQueryName] = gradeId
                }
                if (timeId != null) {
                    params[timeQueryName] = timeId
                }
                params["pageIndex"] = getSchoolStatus().pageIndex.value
                params["subjectId"] = getSubjectId()
                if (schoolId > 0) {
                    // A schoolId of 0 or below leaves out the schools key, so the query is not
                    // narrowed to one school. pageIndex and subjectId are always sent.
                    params["schools"] = schoolId
                }
                pagingSource = SchoolPaperPagingSource(
                    repository = repository,
                    params = params,
                    viewModel = vm,
                )
                pagingSource!!
            },
        ).flow
        return papersFlow
    }

    fun reloadWithFilters(schoolId: Int, params: Map<String, Int>?) {
        // Time and grade are cleared before the reload, so the fresh filter groups start with no
        // time or grade chosen.
        getSchoolFilterStatus().selectedTime.value = null
        getSchoolFilterStatus().selectedGrade.value = null
        getSchoolFilterStatus().isLoading.value = true
        // Runs in viewModelScope, so the load is cancelled if the ViewModel is cleared. This
        // method returns before the load finishes.
        viewModelScope.launch {
            LoadSchoolFilter(
                this@TeldeTixHomeViewModel2,
                schoolId,
                16,
                params
            ).run()
        }
    }

    fun reloadPage(schoolId: Int) {
        // Invalidating makes the Paging library ask the factory for a fresh source, which reads
        // the current filters. The ?. skips this when no source has been made yet.
        pagingSource?.invalidate()
        // Builds and stores a fresh flow in papersFlow, with a null ViewModel for its sources. The
        // flow is not returned here.
        loadPapers(schoolId, null)
    }


    // The names that the school's page and its steps read these under.
    val selectedIndex get() = selectedIndexState
    val pageState get() = getSchoolStatus()
    val sortKeyId = codeFive
    val gradeKeyId = codeSix
    val timeKeyId = codeOne
    val typeKeyId = codeEight

    /** The stages (with their subjects) of the school's filter, copied from the app's. */
    val resultTrigger = ArrayList<StageBean>()

    fun schoolPapers(schoolId: Int, vm: TeldeTixHomeViewModel2?) = loadPapers(schoolId, vm)

    /** The school's details, then its filter groups. */
    fun loadSchoolInfo(eliteSchoolId: String) {
        // Launched in viewModelScope, so the call returns at once and the loading does not block
        // the caller.
        viewModelScope.launch { LoadFamousSchoolCoroutine(this@TeldeTixHomeViewModel2, eliteSchoolId).invokeSuspend() }
    }
}
