@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package ui.paperinfo

import androidx.compose.material.ModalBottomSheetState

/**
 * 在协程中调用状态对象的挂起方法
 */
suspend fun loadPaperInfoMain(state: ModalBottomSheetState) {
    // Suspends until state.hide() returns, so callers must run inside a coroutine.
    state.hide()
}
