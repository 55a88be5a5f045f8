/*
 * Runs after the area sheet closes on page 0. It clears the highlighted area index and, if the
 * chosen area changed, applies it as the area_id filter and reloads schools.
 */
package teldetix.home

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.MutableState

@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
class AreaFilterCoroutine(
    private val loader: ModalBottomSheetState,
    private val viewModel: TeldeTixHomeViewModel,
    private val pageIndexState: MutableState<Int>,
    private val selectedAreaIndexState: MutableState<Int>
) {
    fun run() {
        if (pageIndexState.value == 0) {
            if (loader.currentValue == ModalBottomSheetValue.Hidden) {
                selectedAreaIndexState.value = -1
                // Without this check, every close of the sheet would reload schools, even when the
                // area is unchanged.
                if (viewModel.getFilterStatus().selectedAreaChange.value) {
                    viewModel.selectFilter(
                        "area_id",
                        viewModel.getFilterStatus().selectedArea.value?.id ?: ""
                    )
                    viewModel.reloadSchools()
                }
            }
        }
    }

}
