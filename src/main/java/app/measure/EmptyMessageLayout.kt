@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.measure

import androidx.compose.ui.Modifier
import measure.Layouts

/** A layout node's modifier applied through its updater (Compose's materializerOf) under the name the photo list's loading row calls. */
object EmptyMessageLayout {
    fun wrap(modifier: Modifier) = Layouts.materializerOf(modifier)
}
