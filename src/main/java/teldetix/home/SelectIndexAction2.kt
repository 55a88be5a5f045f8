/*
 * Handles a tap on a filter panel. It passes false for the open flag, then sets the expand index
 * to the tapped index or to -1.
 */
package teldetix.home

import androidx.compose.runtime.MutableState

class SelectIndexAction2(
    private val openState: MutableState<Boolean>,
    private val selectedIndexState: MutableState<Int>
) : (Int) -> Unit {

    override fun invoke(index: Int) {
        FilterScreenContent.setFlag(
            openState,
            false
        )
        // Collapses when a panel is already open or the same index is chosen again.
        FilterPanelContent.setExpandIndex(
            selectedIndexState,
            if (
                FilterPanelContent.getExpandIndex(selectedIndexState) > -1 ||
                FilterPanelContent.getExpandIndex(selectedIndexState) == index
            ) {
                -1
            } else {
                // For example, current -1 and a tap on 2 gives 2, while current 2 and a tap on 3
                // gives -1.
                index
            }
        )
    }

}
