/*
 * Position callback that closes the dialog and toggles the selected index.
 */
package app.calrario

import androidx.compose.runtime.MutableState

class ClearSelectedIndexLambda(
    private val showDialog: MutableState<Boolean>,
    private val selectedIndex: MutableState<Int>
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        showDialog.value = false
        // Any current selection (for example 3) clears to -1; a position is selected only when the
        // index is -1.
        selectedIndex.value = if (selectedIndex.value > -1 || selectedIndex.value == position) -1 else position
    }
}
