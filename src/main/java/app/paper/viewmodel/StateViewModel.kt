package app.paper.viewmodel

import androidx.lifecycle.ViewModel
import com.callalio.paper.bean.PaperFilterResponse
import kotlinx.coroutines.flow.MutableStateFlow

class StateViewModel : ViewModel() {
    /** 按下标保存的试卷筛选数据 */
    val state = MutableStateFlow<Map<Int, PaperFilterResponse>>(emptyMap())
    /**
     * stateAlias is the same flow object as state, so writes through either are seen by both.
     */
    val stateAlias: MutableStateFlow<Map<Int, PaperFilterResponse>> = state

    /** Each list fragment reads its tab's filter from this map by tab index. */
    fun updateData(index: Int, filter: PaperFilterResponse) {
        state.value = state.value + (index to filter)
    }

    override fun onCleared() {
        state.value = emptyMap()
    }
}
