@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.updater

import androidx.compose.runtime.Composer
import androidx.compose.ui.node.ComposeUiNode
import update.Updaters

/** A new layout node's last write ([Updaters.setLast]) under the name the photo list's loading row calls. */
object ComposeRowBuilder {
    fun <V> updateLast(composer: Composer, value: V, block: ComposeUiNode.(V) -> Unit, content: Composer) =
        Updaters.setLast(composer, value, block, content)
}
