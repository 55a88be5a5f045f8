/*
 * Toggles the expanded panel: while any panel is open every call collapses it to -1, otherwise it
 * opens the given index.
 */
package teldetix.home

import androidx.compose.runtime.MutableState

internal class ExpandIndexAction(
    private val expandIndex: MutableState<Int>
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        if (expandIndex.value > -1 || expandIndex.value == index) {
            expandIndex.value = -1
        } else {
            expandIndex.value = index
        }
    }
}
