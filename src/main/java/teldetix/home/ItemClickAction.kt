/*
 * Click handler that passes a filter's type and id to the view model's selectFilter and only then
 * resets selectedIndex.
 */
package teldetix.home

import androidx.compose.runtime.MutableState

class ItemClickAction(
    private val stateHolder: TeldeTixHomeViewModel,
    private val selectedIndex: MutableState<Int>,
) : (String, String) -> Unit {
    override fun invoke(
        type: String,
        id: String,
    ) {
        stateHolder.selectFilter(type, id)
        // Collapse the expanded filter panel.
        selectedIndex.value = -1
    }
}
