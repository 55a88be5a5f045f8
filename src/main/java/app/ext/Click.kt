/*
 * A clickable modifier that shows no press indication.
 */
package app.ext

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/** A click with no ripple. */
fun Modifier.click(onClick: () -> Unit): Modifier = composed {
    // Composed gives each use its own remembered interaction source; a null indication drops the
    // ripple.
    clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onClick)
}
