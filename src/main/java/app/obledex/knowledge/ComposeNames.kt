package app.obledex.knowledge

import androidx.compose.runtime.MutableState

/** Sets an Int state, as the score clamp stores its result. */
internal fun setIntState(state: MutableState<Int>, value: Int) {
    state.value = value
}
