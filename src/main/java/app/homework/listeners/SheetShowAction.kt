package app.homework.listeners

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Opens a bottom sheet from a click handler (the famous-school toolbar's area action).
 */
@OptIn(ExperimentalMaterialApi::class)
object SheetShowAction {
    @JvmStatic
    fun show(scope: CoroutineScope, sheetState: ModalBottomSheetState) {
        scope.launch { sheetState.show() }
    }
}
