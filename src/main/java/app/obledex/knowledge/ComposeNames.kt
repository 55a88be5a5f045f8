package app.obledex.knowledge

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

// The knowledge and training pieces call these Compose members by their scrambled names.

@OptIn(ExperimentalComposeUiApi::class)
internal fun SoftwareKeyboardController.OooO00o() = hide()

internal fun FocusManager.OooO0o0() = clearFocus()

@OptIn(ExperimentalMaterialApi::class)
internal suspend fun ModalBottomSheetState.OooO0o() = show()

@OptIn(ExperimentalMaterialApi::class)
internal suspend fun ModalBottomSheetState.OooO0Oo() = hide()

/** Sets an Int state, as the score clamp stores its result. */
internal fun setIntState(state: MutableState<Int>, value: Int) {
    state.value = value
}
