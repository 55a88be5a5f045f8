package foundation

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/** Compose's clickable modifier as the compiled page chip calls it (bit 0 of [defaults]: enabled, as by default). */
object Clickables {
    fun clickable(modifier: Modifier, enabled: Boolean, onClick: () -> Any?, defaults: Int) =
        modifier.clickable(enabled = (defaults and 1) != 0 || enabled) { onClick() }
}
