/*
 * Callback that flips the given boolean state on each call.
 */
package app.calrario

import androidx.compose.runtime.MutableState

class ToggleBooleanAction(
    private val flag: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        flag.value = !flag.value
    }
}
