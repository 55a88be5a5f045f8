@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE")

package OooO0o0

import androidx.compose.foundation.background
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ComposeUiNode
import composeutil.ComposeFunctions

/** Compose's node updater and background under the scrambled names the compiled tab and count-button pieces call. */
object OooOOO_2 {
    fun <V> OooOo(composer: Composer, value: V, block: ComposeUiNode.(V) -> Unit) = ComposeFunctions.set(composer, value, block)

    fun OooO0oO(modifier: Modifier, color: Color) = modifier.background(color)
}
