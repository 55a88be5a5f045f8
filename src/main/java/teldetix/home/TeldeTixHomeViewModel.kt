/*
 * Keeps Compose-style state for a filtered paper list and a school list, and turns that state into
 * paging flows. loadPapers and loadSchools each build a Pager whose factory reads the current
 * filter, subject and area state only when it creates a paging source. Because of this,
 * invalidating the saved source makes the pager reread any new choices. selectFilter changes
 * selection flags in the filter lists, updates the matching selected* state and selectedFilters,
 * and triggers refreshPapers when something changed. It then writes selectedFilters to prefs as
 * JSON. reloadSchools and refreshPapers flip the loading flags before rebuilding.
 */
package teldetix.home

import androidx.lifecycle.ViewModel
import api.ApiClient
import app.compose.support.createMutableState
import app.paper.api.PaperApiService
import app.paper.repository.PaperRepository
import app.util8.PrefsHelper
import com.google.gson.Gson
import com.callalio.common.bean.PaperDetailResponse
import com.callalio.common.bean.kt.FamousFilterStatus
import com.callalio.common.bean.kt.TeldeTixStatus
import com.callalio.common.bean.kt.FamousSchoolBean
import com.callalio.common.bean.kt.FilterBean
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

/**
 * Holds the filter, paper and school state for the famous-paper home screen. Each filter choice is
 * saved to prefs as JSON under "TeldeTixHomeActivity_filter".
 */
class TeldeTixHomeViewModel : ViewModel() {

    /**
     * Built once per view model and handed to every paging source it creates.
     */
    val paperRepository = PaperRepository(ApiClient.instance.getService(PaperApiService::class.java))
    /**
     * Holds the latest source made by each pager factory so reloadSchools and refreshPapers can
     * invalidate it. It stays null until a pager has created its first source.
     */
    var schoolSource: MySchoolPagingSource? = null
    var paperSource: MyPaperPagingSource? = null
    var initialIndexState = createMutableState(0)
    val paperStatusState = createMutableState(TeldeTixStatus())
    val filterStatusState = createMutableState(FamousFilterStatus())
    /**
     * Subject, area and login values are read from prefs once, when the view model is constructed.
     * Later pref changes are not seen.
     */
    val subjectIdState= createMutableState(PrefsHelper.getInt2("SUBJECT_ID"))
    val areaIdState= createMutableState(PrefsHelper.getString2("AREA_ID"))
    val loggedInState= createMutableState(PrefsHelper.getBoolean2("LOGGED_IN",false))
    val pendingState= createMutableState(false)
    val loadingState= createMutableState(false)
    val schoolPageState= createMutableState(0)
    /** Areas are offered by the located area (the app's IP recommendation). */
    val ipState = createMutableState(PrefsHelper.getBoolean2("IP_RECOMMEND", true))

    lateinit var schoolFlow: Flow<PagingData<FamousSchoolBean>>
    lateinit var paperDetailFlow: Flow<PagingData<PaperDetailResponse>>
    /**
     * Maps a filter's query name to the chosen item id. Area choices are never stored here, so the
     * persisted JSON holds only type, time, order-by and grade picks.
     */
    var selectedFilters:MutableMap<String, String?> = mutableMapOf()

    /**
     * These ids are compared with FilterBean ids in normalFilterList to decide which selected*
     * state a choice updates.
     */
    val orderByFilterId = "5"
    val gradeFilterId = "6"
    val timeFilterId = "1"
    val typeFilterId = "2"
    val extraFilterId = "8"
    /**
     * Used as the school query's area whenever no area item is selected.
     */
    val defaultAreaId = "110000"


    fun getFilterStatus(): FamousFilterStatus {
        return filterStatusState.value
    }

    fun getAreaId(): String {
        return areaIdState.value
    }
    fun getPaperStatus(): TeldeTixStatus {
        return paperStatusState.value
    }

    fun getSubjectId(): Int {
        return subjectIdState.value
    }

    /**
     * Pages of 9 are loaded, with prefetch starting within 48 items of the end. Each filter
     * contributes an entry keyed by its query name with the selected item's id as the value. For
     * example, a typesQueryName of "type" with selected id "3" gives params["type"] = "3". A
     * filter with no selection adds no entry.
     */
    fun loadPapers(schoolId: Int, refresh: Boolean): Flow<PagingData<PaperDetailResponse>> {
        paperDetailFlow = Pager(
            config = PagingConfig(9, 48)
        ) {
            // The map starts empty, so only the entries added below reach the request.
            val defaultParams: Map<String, Any> = HashMap()
            val params: HashMap<String, Any> = HashMap(defaultParams)
            val orderById = getFilterStatus().orderByQueryName.value ?: ""
            val gradeId = getFilterStatus().gradesQueryName.value ?: ""
            val timeId = getFilterStatus().timeQueryName.value ?: ""
            val areaId = getFilterStatus().areaQueryName.value ?: ""
            val typeId = getFilterStatus().typesQueryName.value ?: ""
            val choosedTypeId = getFilterStatus().selectedTypes.value?.id
            val choosedOrderById = getFilterStatus().selectedOrderBy.value?.id
            val choosedGradeId = getFilterStatus().selectedGrade.value?.id
            val choosedTimeId = getFilterStatus().selectedTime.value?.id
            val choosedAreaId = getFilterStatus().selectedArea.value?.id
            if (choosedTypeId != null) {
                params[typeId] = choosedTypeId
            }
            if (choosedOrderById != null) {
                params[orderById] = choosedOrderById
            }
            if (choosedGradeId != null) {
                params[gradeId] = choosedGradeId
            }
            if (choosedTimeId != null) {
                params[timeId] = choosedTimeId
            }
            if (choosedAreaId != null) {
                params[areaId] = choosedAreaId
            }
            // subjectId is always sent, even when no filter is selected.
            params["subjectId"]=getSubjectId()
            // A schoolId of 0 or less means no school filter, and refreshPapers always passes 0.
            if (schoolId > 0) {
                params["schools"] = schoolId
            }
            // Inside the factory lambda, this is the view model, so the source can reach its
            // state.
            MyPaperPagingSource(paperRepository, params, this,refresh).also {
                paperSource = it
            }
        }.flow
        return paperDetailFlow

    }


    fun loadSchools(): Flow<PagingData<FamousSchoolBean>> {
        schoolFlow = Pager(
            config = PagingConfig(0, 50)
        ) {
            val params: HashMap<String, Any> = HashMap()
            // The school page index is read from paper status, not from schoolPageState.
            params["pageIndex"] = getPaperStatus().schoolPageIndex.value
            params["subjectId"] = getSubjectId()
            val choosedAreaId = getFilterStatus().selectedArea.value?.id ?: defaultAreaId
            params["areas"] = choosedAreaId

            MySchoolPagingSource(paperRepository, params,this).also {
                schoolSource = it
            }
        }.flow

        return schoolFlow

    }

    /**
     * Invalidating the old source makes any pager still collecting build a fresh source that
     * rereads the area and page index. loadSchools also replaces schoolFlow with a new pager. Its
     * return value is dropped here, so readers must take the new flow from schoolFlow.
     */
    fun reloadSchools() {
        getPaperStatus().schoolIsLoading.value=true
        schoolSource?.invalidate()
        loadSchools()
    }

    fun refreshPapers() {
        loadingState.value=true
        paperSource?.invalidate()
        // pageIndex is reset to 1 after invalidation. The new pager then drops any school filter
        // by passing 0.
        getPaperStatus().pageIndex.value=1
        loadPapers(0,true)
    }



    /**
     * selectType is "area_id", "type_group_id" or the id of a bean in normalFilterList. For the
     * area and type cases, id is matched against the items of the first FilterBean in that list.
     */
    fun selectFilter(selectType: String, id: String) {

        when (selectType) {

            "area_id" -> {
                val filterList = mutableListOf<FilterBean>()
                filterList.addAll(getFilterStatus().areaFilterList)
                // The list must hold at least one bean, or filterList[0] throws. If no item
                // matches id, every item is deselected but selectedArea keeps its old value.
                for (it in filterList[0].items) {
                    if (it.id == id) {
                        it.selected = true
                        getFilterStatus().selectedArea.value = it
                    } else {
                        it.selected = false
                    }
                }


                // The same bean objects, already changed above, are put back into the list.
                getFilterStatus().areaFilterList.clear()
                getFilterStatus().areaFilterList.addAll(filterList)
                refreshPapers()

            }

            "type_group_id" -> {
                val filterList = mutableListOf<FilterBean>()
                filterList.addAll(getFilterStatus().typesList)
                for (it in filterList[0].items) {
                    if (it.id == id) {
                        it.selected = true
                        getFilterStatus().selectedTypes.value = it
                        // The key is the query name's toString(), so a null name becomes the key
                        // "null".
                        selectedFilters[getFilterStatus().typesQueryName.value.toString()] = id
                    } else {
                        it.selected = false
                    }
                }

                getFilterStatus().typesList.clear()
                getFilterStatus().typesList.addAll(filterList)
                refreshPapers()

            }

            else -> {
                // A bean is found by id, so index is valid whenever selectedBean is non-null.
                val selectedBean = getFilterStatus().normalFilterList.firstOrNull {
                    it.id == selectType
                }
                val index = getFilterStatus().normalFilterList.indexOf(selectedBean)
                val currentSelectedItem = selectedBean?.items?.firstOrNull { it.selected }

                val items = selectedBean?.items
                // Choosing the item that is already selected changes nothing and does not refresh,
                // though prefs are still written below.
                if (selectedBean != null && items != null && currentSelectedItem?.id != id) {
                    val selectedIndex = items.indexOf(currentSelectedItem)
                    if (selectedIndex >= 0) {
                        items[selectedIndex].selected = false
                    }

                    // If id matches no item, the old choice is cleared and getOrNull(-1) sets the
                    // matching selected* state to null.
                    val currentSelectedIndex = items.indexOfFirst { it.id == id }
                    if (currentSelectedIndex > -1) {
                        items[currentSelectedIndex].selected = true
                    }
                    // Only the time, order-by and grade ids update a selected* state. Any other
                    // bean only has its flags toggled.
                    if (selectedBean.id == timeFilterId) {
                        getFilterStatus().selectedTime.value = items.getOrNull(currentSelectedIndex)
                        selectedFilters[getFilterStatus().timeQueryName.value.toString()] = id
                    }
                    if (selectedBean.id == orderByFilterId) {
                        getFilterStatus().selectedOrderBy.value = items.getOrNull(currentSelectedIndex)
                        selectedFilters[getFilterStatus().orderByQueryName.value.toString()] = id
                    }
                    if (selectedBean.id == gradeFilterId) {
                        getFilterStatus().selectedGrade.value = items.getOrNull(currentSelectedIndex)
                        selectedFilters[getFilterStatus().gradesQueryName.value.toString()] = id
                    }
                    val hasSelectedItem = items.firstOrNull { it.selected }
                    // The bean's label becomes the new item's placeholder. If nothing is selected,
                    // the old name stays.
                    selectedBean.name = hasSelectedItem?.placeholder ?: selectedBean.name


                    getFilterStatus().filterExpandIndex.value = -1
                    // The copy with a higher updateFlag puts a new object at that index, so the
                    // list element changes even though only nested flags were edited.
                    getFilterStatus().normalFilterList[index]=getFilterStatus().normalFilterList[index].copy(
                        updateFlag = getFilterStatus().normalFilterList[index].updateFlag+1
                    )
                    refreshPapers()
                }
            }
        }

        // This runs on every call, whichever branch ran and whether or not anything changed.
        PrefsHelper.putString2("TeldeTixHomeActivity_filter", Gson().toJson(selectedFilters))

    }


}
