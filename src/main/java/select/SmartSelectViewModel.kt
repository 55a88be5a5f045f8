package select

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiClient
import app.ixrerix.IxreRixHomeStatus
import app.paper.api.PaperApiService
import app.playback.awaitResult
import app.util8.PrefsHelper
import com.callalio.common.bean.kt.FilterItemBean
import com.callalio.paper.bean.GenerateQuesTypeBean
import com.callalio.paper.bean.GenerateSmartRequestBean
import com.callalio.paper.bean.IxreRixChooseBean
import com.callalio.paper.bean.QuesTypeSettingBean
import com.callalio.paper.bean.ScenesQuesTypeBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.launch

/**
 * 智能选题: the scope (chapters, or knowledge points on tab 1), the subject's smart-paper config
 * (scenes, years, paper difficulties, and the question types counted after the chosen scene's
 * template), the area, and the generate request they make.
 */
class SmartSelectViewModel : ViewModel() {
    val state = IxreRixHomeStatus()
    val subjectId = PrefsHelper.getInt("SUBJECT_ID", 0)
    private val api = ApiClient.instance.create(PaperApiService::class.java)

    fun loadConfig() {
        viewModelScope.launch {
            try {
                val result = api.getIxreRixConfig(subjectId.toString()).awaitResult()
                val config = result.data
                if (config == null) {
                    state.dataError.value = result.msg ?: ""
                    return@launch
                }
                val type = object : TypeToken<HashMap<String, List<ScenesQuesTypeBean>>>() {}.type
                config.templatesParse = config.templates?.let { Gson().fromJson<Map<String, List<ScenesQuesTypeBean>>>(it, type) } ?: hashMapOf()
                state.config.value = config
                state.formerYears.clear()
                state.formerYears.addAll(config.formerYears)
                state.hardList.clear()
                state.hardList.addAll(config.paperDiffs)
                selectScene(config.scenes.firstOrNull { it.selected } ?: config.scenes.firstOrNull())
            } catch (e: Exception) {
                state.dataError.value = e.message ?: ""
            }
        }
    }

    /** The area filter; selectedArea (an area id from the launching intent) is preselected, else the first. */
    fun loadAreas(selectedArea: String?) {
        viewModelScope.launch {
            try {
                val areas = api.getAreaFilters().awaitResult().data ?: return@launch
                state.areaList.clear()
                state.areaList.addAll(areas)
                selectArea(areas.firstOrNull { it.id == selectedArea } ?: areas.firstOrNull())
            } catch (e: Exception) {
                state.dataError.value = e.message ?: ""
            }
        }
    }

    fun selectArea(area: FilterItemBean?) {
        state.selectedArea.value = area
        state.areaText.value = area?.name ?: "全部地区"
    }

    /** The scene's template gives each question type its count. */
    fun selectScene(scene: IxreRixChooseBean?) {
        val config = state.config.value
        config.scenes.forEach { it.selected = it == scene }
        val counts = config.templatesParse[scene?.id]?.firstOrNull()?.quesConfig ?: emptyList()
        state.quesTypeList.clear()
        config.quesTypes.forEach { type ->
            state.quesTypeList.add(type.copy(count = counts.firstOrNull { it.id == type.id }?.count ?: 0))
        }
    }

    fun choose(list: MutableList<IxreRixChooseBean>, item: IxreRixChooseBean) {
        val chosen = list.map { it.copy(selected = it.id == item.id) }
        list.clear()
        list.addAll(chosen)
    }

    /** A count stays between 0 and 99 (the paper's limit is checked on generating). */
    fun setCount(index: Int, count: Int) {
        val type = state.quesTypeList[index]
        state.quesTypeList[index] = type.copy(count = count.coerceIn(0, 99))
    }

    fun removeScope(index: Int) {
        if (index in state.chapterShowList.indices) state.chapterShowList.removeAt(index)
    }

    fun request(): GenerateSmartRequestBean {
        val ids = ArrayList<String?>(state.chapterShowList.map { it.id })
        val knowledge = state.chapterTabIndex == 1
        return GenerateSmartRequestBean(
            subjectId = subjectId,
            paperDiffMode = state.hardType.value,
            paperDiff = state.hardList.firstOrNull { it.selected }?.id ?: "",
            chapterIds = if (knowledge) null else ids,
            knowledgeIds = if (knowledge) ids else null,
            scene = state.config.value.scenes.firstOrNull { it.selected }?.id ?: "",
            quesConfig = ArrayList(state.quesTypeList.filter { it.count > 0 }.map { GenerateQuesTypeBean(it.name, it.count, it.id) }),
            areaId = state.selectedArea.value?.id?.toIntOrNull()?.takeIf { it != 0 },
            formerYears = state.formerYears.firstOrNull { it.selected }?.id?.takeIf { it.isNotEmpty() },
        )
    }
}
