package app.homework.listeners

import android.view.View
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import teldetix.home.TeldeTixHomeViewModel

/**
 * The famous schools' home toolbar's area tap, as FilterPanelContent makes it: the sheet's place
 * becomes the area selector (0) and the sheet opens; the filters stay as they are until an area
 * is picked.
 */
@Suppress("UNUSED_PARAMETER")
@OptIn(ExperimentalMaterialApi::class)
fun ActionClickListener(
    viewModel: TeldeTixHomeViewModel,
    scope: CoroutineScope,
    expandIndex: MutableState<Int>,
    sheet: ModalBottomSheetState,
) = View.OnClickListener {
    expandIndex.value = 0
    scope.launch { sheet.show() }
}
