/*
 * Switches to page 2 at once, then hides and reshows the bottom sheet in the given scope. show
 * runs only after hide's animation has finished.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package teldetix.home

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TeldeTixLaunchCoroutine(
    private val scope: CoroutineScope,
    private val pageState: MutableState<Int>,
    private val loader: ModalBottomSheetState
) {
    fun start() {
        pageState.value = 2
        scope.launch {
            loader.hide()
            loader.show()
        }
    }
}
