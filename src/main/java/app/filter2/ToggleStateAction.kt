/*
 * Inverts the wrapped boolean state each time it is invoked.
 */
package app.filter2

import androidx.compose.runtime.MutableState

class ToggleStateAction(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = !state.value
    }
}
