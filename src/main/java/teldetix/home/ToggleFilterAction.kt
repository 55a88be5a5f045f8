/*
 * Flips the filter screen's expanded flag through setFlag, then passes -1 as the panel expand
 * index, whichever way the flag went.
 */
package teldetix.home

import androidx.compose.runtime.MutableState

class ToggleFilterAction(
    private val expandedState: MutableState<Boolean>,
    private val selectedIndexState: MutableState<Int>
) : () -> Unit {

    override fun invoke() {
        FilterScreenContent.setFlag(
            expandedState,
            !expandedState.value
        )
        FilterPanelContent.setExpandIndex(
            selectedIndexState,
            -1
        )
    }

}
