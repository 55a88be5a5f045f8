/*
 * Callback that clears the selection to -1 and sets the given flag to false.
 */
package app.calrario

import androidx.compose.runtime.MutableState

class ResetIndexAndFlagAction(
    private val selectedIndex: MutableState<Int>,
    private val flag: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        selectedIndex.value = -1
        flag.value = false
    }
}
