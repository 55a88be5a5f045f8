package app.ui.entranceexam

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiClient
import com.callalio.common.bean.kt.FilterItemBean
import repository.MainRepository
import service.MainService
import app.util8.PrefsHelper
import kotlinx.coroutines.launch

class FilterViewModel : ViewModel() {

    val repository = MainRepository(ApiClient.getInstance().getService(MainService::class.java))

    val filterState = androidx.compose.runtime.mutableStateOf(EntranceExamState())

    val ipRecommend by lazy {
        PrefsHelper.getBoolean(
            "IP_RECOMMEND",
            true
        )
    }

    val loadedItemsByKey by lazy {
        PrefsHelper.getInt(
            "SUBJECT_ID",
            -1
        )
    }

    var selectedIndex = androidx.compose.runtime.mutableStateOf(-1)

    val getState
        get() = filterState.value

    /** The state, as the home view reads it. */
    val state
        get() = filterState.value

    /** The chosen region's id (the request's areas). */
    val regionId = androidx.compose.runtime.mutableStateOf("")

    /** Whether the region comes from the user's location (the IP recommendation setting). */
    val located = androidx.compose.runtime.mutableStateOf(ipRecommend)

    /** The year tab shown. */
    val currentTab = androidx.compose.runtime.mutableStateOf(0)

    /** Chooses a region: it alone is selected, the papers loaded for the former one go and the chosen year's load again. */
    fun selectRegion(region: FilterItemBean) {
        getState.areaFilter.forEach { it.selected = false }
        val index = getState.areaFilter.indexOfFirst { it.id == region.id }
        if (index >= 0) getState.areaFilter[index] = getState.areaFilter[index].copy(selected = true)
        regionId.value = region.id
        getState.paperBeanList.clear()
        viewModelScope.launch { loadPageData() }
    }

    /**
     * Selects one year filter and fetches its papers unless a list is already cached under that
     * year's id.
     */
    fun selectItem(index: Int) {

        // Indexes at or past the end of the list are ignored.
        if(getState.yearFilter.size > index){

            // Clearing every flag first leaves at most one year selected; the chosen entry is
            // replaced by a copy instead of being changed in place.
            getState.yearFilter.forEach { it.selected = false }
            getState.yearFilter[index] = getState.yearFilter[index].copy(selected = true)
            val id = getState.yearFilter[index].id

            // A cached list for this year id skips the fetch.
            if(getState.paperBeanList[id] == null){
                //获取试卷列表
               viewModelScope.launch {
                  LoadPageDataCoroutine(this@FilterViewModel)
               }

            }

        }

    }

}
