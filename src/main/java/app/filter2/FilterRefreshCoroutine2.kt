/*
 * Hides the filter bottom sheet, suspending until it is hidden.
 */
package app.filter2

import androidx.compose.material.ModalBottomSheetState

suspend fun refreshFilter(filterController: ModalBottomSheetState) {
    filterController.hide()
}
