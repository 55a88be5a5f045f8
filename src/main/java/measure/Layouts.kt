@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE")

package measure

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode

object Layouts {
    /** The layout node's modifier applied through its updater (Compose's materializerOf), as compiled code invokes it. */
    @Suppress("UNCHECKED_CAST")
    fun materializerOf(modifier: Modifier) =
        androidx.compose.ui.layout.materializerOf(modifier) as (SkippableUpdater<ComposeUiNode>, Composer, Int) -> Unit
}
