package paper.ui.photozujuan

import androidx.compose.runtime.Composable

/**
 * Holds a shared composable that draws nothing, for use as empty content.
 */
object SearchRecordComposables {
    val emptyContent: @Composable () -> Unit = {}
}
