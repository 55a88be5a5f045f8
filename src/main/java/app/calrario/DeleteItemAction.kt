/*
 * Delete callback: forwards type and id to selectFilter with a null name, then clears the
 * selection to -1.
 */
package app.calrario

import androidx.compose.runtime.MutableState

class DeleteItemAction(
    private val viewModel: CalraRioViewModel,
    private val selectedIndex: MutableState<Int>
) : (String, String) -> Unit {
    override fun invoke(type: String, id: String) {
        viewModel.selectFilter(type, id, null)
        selectedIndex.value = -1
    }
}
