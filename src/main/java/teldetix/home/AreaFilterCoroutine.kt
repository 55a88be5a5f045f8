package teldetix.home

import Oooo00o.o0OO0O0_2
import Oooo00o.o0OOooO0_2
import androidx.compose.runtime.MutableState

@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
class AreaFilterCoroutine(
    private val loader: o0OO0O0_2,
    private val viewModel: TeldeTixHomeViewModel,
    private val pageIndexState: MutableState<Int>,
    private val selectedAreaIndexState: MutableState<Int>
) {
    fun run() {
        // Acts only on page 0 once the loader reports Hidden; the area index then always resets.
        if (pageIndexState.value == 0) {
            if (loader.currentValue == o0OOooO0_2.Hidden) {
                selectedAreaIndexState.value = -1
                if (viewModel.getFilterStatus().selectedAreaChange.value) {
                    viewModel.selectFilter(
                        "area_id",
                        viewModel.getFilterStatus().selectedArea.value?.id ?: ""
                    )
                    // Reloading after selectFilter means the new area is already stored.
                    viewModel.reloadSchools()
                }
            }
        }
    }

}
