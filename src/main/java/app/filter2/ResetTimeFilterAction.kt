/*
 * Click handler that clears the subject selection to -1. Only when the filter sheet is not hidden,
 * it launches resetTimeFilter with that sheet in the given scope.
 */
package app.filter2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue

private class ResetTimeFilterAction(
    private val filterController: ModalBottomSheetState,
    private val scope: CoroutineScope,
    private val subjectState: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        subjectState.value = -1
        if (filterController.currentValue != ModalBottomSheetValue.Hidden) {
            // The launch is needed because invoke is not suspending.
            scope.launch { resetTimeFilter(filterController) }
        }
    }
}
