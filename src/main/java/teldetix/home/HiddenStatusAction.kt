/*
 * Collapses any expanded filter. When the bottom sheet is not already hidden, it also launches
 * LoadPaperFourthCoroutine on the given scope with the sheet state.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package teldetix.home

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class HiddenStatusAction(
    private val loadState: ModalBottomSheetState,
    private val scope: CoroutineScope,
    private val expandIndex: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        expandIndex.value = -1
        // The check skips launching a coroutine when the sheet is already hidden.
        if (loadState.currentValue != ModalBottomSheetValue.Hidden) {
            scope.launch(block = LoadPaperFourthCoroutine(loadState))
        }
    }
}
