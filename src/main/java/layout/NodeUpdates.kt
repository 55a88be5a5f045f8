@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.node.ComposeUiNode
import update.Updaters

/** The last write to a new layout node (its view configuration), then its updater (update.Updaters.setLast), as ui.paperinfo's title item calls it. */
object NodeUpdates {
    fun <V> setViewConfiguration(composer: Composer, value: V, block: ComposeUiNode.(V) -> Unit, content: Composer) =
        Updaters.setLast(composer, value, block, content)
}
