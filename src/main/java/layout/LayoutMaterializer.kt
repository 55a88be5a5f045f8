/*
 * Forwards a modifier to measure.Layouts.materializerOf; the suppressions let this file reach
 * Compose members that are otherwise internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package layout

import androidx.compose.ui.Modifier
import measure.Layouts

/** Compose's materializerOf, as app.compose.util.ComposeUtils calls it. */
object LayoutMaterializer {
    fun materializerOf(modifier: Modifier) = Layouts.materializerOf(modifier)
}
