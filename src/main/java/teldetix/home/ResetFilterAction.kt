/*
 * Resets the filter bar by passing -1 as the panel expand index and then false as the screen's
 * expanded flag.
 */
package teldetix.home

import androidx.compose.runtime.MutableState

class ResetFilterAction(
    private val selectedIndexState: MutableState<Int>,
    private val expandedState: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        FilterPanelContent.setExpandIndex(
            selectedIndexState,
            -1
        )
        FilterScreenContent.setFlag(
            expandedState,
            false
        )
    }

}
