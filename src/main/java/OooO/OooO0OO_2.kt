@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE")

package OooO

import androidx.compose.runtime.Composer
import androidx.compose.ui.node.ComposeUiNode
import update.Updaters

/** The last write of a new layout node (update.Updaters.setLast) under the scrambled name the compiled pieces call. */
object OooO0OO_2 {
    fun <V> OooO00o(composer: Composer, value: V, block: ComposeUiNode.(V) -> Unit, content: Composer) =
        Updaters.setLast(composer, value, block, content)
}
