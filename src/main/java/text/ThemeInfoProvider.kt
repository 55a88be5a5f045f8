package text

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier

/** Compose's fillMaxWidth under the name the photo list's loading row calls. */
object ThemeInfoProvider {
    fun fillMax(modifier: Modifier) = modifier.fillMaxWidth()
}
