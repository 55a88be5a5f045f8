/*
 * Draws a full-width, padded, centered box as a list item. It shows a green progress spinner only
 * while the item is selectable and its shared checked state is true.
 */
package app.calrario

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.ui.theme.ThemeColors

class QuesSelectItem(
    private val selectable: Boolean,
    private val checkedState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Box(
            modifier = Modifier.fillMaxWidth().padding(dimensionResource(R.dimen.size_offset_26dp)),
            contentAlignment = Alignment.Center
        ) {
            // Reading checkedState.value during composition subscribes this item to the state.
            // Toggling it elsewhere, for example in QuesSelectToggle, recomposes the box so the
            // spinner appears or disappears.
            if (selectable && checkedState.value) {
                CircularProgressIndicator(color = ThemeColors.ColorGreen)
            }
        }
    }
}
