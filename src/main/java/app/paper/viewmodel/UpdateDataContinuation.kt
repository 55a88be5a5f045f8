/*
 * Stores one tab's filter into state from a coroutine, replacing any entry already at that index.
 */
package app.paper.viewmodel

import androidx.lifecycle.viewModelScope
import com.callalio.paper.bean.PaperFilterResponse
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

fun StateViewModel.updateData(index: Int, data: PaperFilterResponse) {
    viewModelScope.launch {
        state.update { old -> old.toMutableMap().apply { this[index] = data } }
    }
}
