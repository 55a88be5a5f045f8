/*
 * Rename callback: forwards type, id and new name to selectFilter, then clears the selection to
 * -1.
 */
package app.calrario

import androidx.compose.runtime.MutableState

class RenameItemAction(
    private val viewModel: CalraRioViewModel,
    private val selectedIndex: MutableState<Int>
) : (String, String, String) -> Unit {
    override fun invoke(type: String, id: String, name: String) {
        viewModel.selectFilter(type, id, name)
        selectedIndex.value = -1
    }
}
