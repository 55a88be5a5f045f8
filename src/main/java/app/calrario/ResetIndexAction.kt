/*
 * Callback that clears the selection by setting the index to -1.
 */
package app.calrario

import androidx.compose.runtime.MutableState

class ResetIndexAction(
    private val selectedIndex: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        selectedIndex.value = -1
    }
}
