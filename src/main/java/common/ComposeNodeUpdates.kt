@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package common

import androidx.compose.runtime.Composer
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isUnspecified
import composeutil.ComposeFunctions

/** Compose's Updater.set on the layout node being built, as app.compose.util.ComposeUtils calls it. */
object NodeUpdater {
    fun <V> set(composer: Composer, value: V, block: ComposeUiNode.(V) -> Unit) = ComposeFunctions.set(composer, value, block)
}

/** Compose's TextUnit checks, as app.compose.util.ComposeUtils calls them. */
object TextUnits {
    fun isUnspecified(unit: TextUnit) = unit.isUnspecified
}
