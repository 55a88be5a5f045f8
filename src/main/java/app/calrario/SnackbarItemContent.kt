/*
 * Renders a full-width, centred lazy-list item that shows a snackbar only while the item is not
 * being removed and the visibility state is true.
 */
package app.calrario

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.ColorFallback
import app.widget.PipelineSnackbar

class SnackbarItemContent(
    private val isRemoving: Boolean,
    private val visible: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // Reading visible.value here recomposes the box when that state changes; the empty box
            // still fills the width.
            if (!isRemoving && visible.value) {
                PipelineSnackbar(label = ColorFallback)
            }
        }
    }
}
