/*
 * Holds the paper-info screen state and the subject id, and launches the area-filter and config
 * loads on the view model scope. Each count change mutates a bean in place, then replaces the
 * config with a copy whose updateFlag is one higher, so observers of the config see a change. The
 * selected list and the config's type tree stay in step: copies go one way, and counts are written
 * back the other way.
 */
package ui.paperinfo

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import api.ApiClient
import app.paper.api.PaperService
import app.paper.repository.PaperRepository
import app.question.ui.BaseQuesTypeViewModel
import app.util8.PrefsHelper
import com.callalio.paper.bean.QuesTypeSettingBean
import kotlin.math.max

class PaperInfoHomeViewModel : BaseQuesTypeViewModel() {
    /**
     * The JVM getter is renamed so it does not clash with the getState() method below.
     */
    @get:JvmName("stateValue")
    val state = PaperInfoHomeStatus()

    val repository = PaperRepository(
        ApiClient.getInstance().getService(
            PaperService::class.java
        )
    )
    val subjectId = mutableStateOf(PrefsHelper.getInt("SUBJECT_ID"))

    fun getState(): PaperInfoHomeStatus = state

    override fun incrementCount(data: QuesTypeSettingBean) {
        data.count++
        getState().config.value = getState().config.value.copy(
            updateFlag = getState().config.value.updateFlag + 1
        )
    }

    override fun decrementCount(data: QuesTypeSettingBean) {
        // This floors at zero, while DecrementCountAction floors at one, so here a type can reach
        // zero and be dropped by refreshSelectedQuesTypes.
        data.count = max(0, data.count - 1)
        getState().config.value = getState().config.value.copy(
            updateFlag = getState().config.value.updateFlag + 1
        )
    }

    override fun setCount(data: QuesTypeSettingBean, value: Int) {
        data.count = value
        getState().config.value = getState().config.value.copy(
            updateFlag = getState().config.value.updateFlag + 1
        )
    }

    override fun refreshSelectedQuesTypes() {
        // Copies are added, so later count edits on the list do not touch the config's beans.
        getState().quesTypeList.clear()
        getState().config.value.quesTypes.forEach { topLevel ->
            if (topLevel.count > 0) {
                getState().quesTypeList.add(topLevel.copy())
            }
            // Children are checked apart from their parent, so a parent at 0 with a child at 2
            // adds only the child.
            topLevel.children?.filter { it.count > 0 }?.forEach { child ->
                getState().quesTypeList.add(child.copy())
            }
        }
    }

    override fun syncCountsFromSelected(): List<QuesTypeSettingBean> {
        val selectedByIdCount = getState().quesTypeList

        // Every count is zeroed first, so a type missing from the selected list ends at 0.
        val côngVăn = getState().config.value.quesTypes
        côngVăn.forEach { top ->
            top.count = 0
            top.children?.forEach { child ->
                child.count = 0
            }
        }

        for (bean in selectedByIdCount) {
            // An id is matched against the top-level types first, and only if none matches are all
            // children searched; every matching child gets the count.
            val potentialCôngVăn = côngVăn.firstOrNull { it.id == bean.id }
            if (potentialCôngVăn != null) {
                potentialCôngVăn.count = bean.count
            } else {
                for (top in côngVăn) {
                    val trẻ_em = top.children?.firstOrNull { it.id == bean.id }
                    if (trẻ_em != null) {
                        trẻ_em.count = bean.count
                    }
                }
            }
        }
        return côngVăn
    }

    /**
     * Only subjectId changes here; choosePreference keeps its value.
     */
    fun setSubjectId(id: Int) {
        subjectId.value = id
    }

    // The page's pieces read the state and the subject under these names.
    val uiState: PaperInfoHomeStatus get() = state
    val paperType get() = subjectId

    fun chapterState(): PaperInfoHomeStatus = state

    /** The areas of the area filter, the one of [selectedId] (or the server's selected one) chosen. */
    fun loadPaperInfo(selectedId: String?) {
        viewModelScope.launch { LoadAreaFilterCoroutine(this@PaperInfoHomeViewModel, selectedId)(this) }
    }

    /** The subject's question types and difficulties (its smart-paper config). */
    fun loadIxreRixConfig() {
        viewModelScope.launch { initDataCoroutine() }
    }

    /** 选题偏好: 0 new, 1 hot, 2 area. */
    fun setMode(mode: Int) {
        state.choosePreference.value = mode
    }
}
