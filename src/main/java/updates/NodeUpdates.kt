@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package updates

import androidx.compose.runtime.Composer
import androidx.compose.ui.node.ComposeUiNode
import update.Updaters

/** The last write to a new layout node, then its updater (update.Updaters.setLast), as app.compose.util.ComposeUtils calls it. */
object NodeUpdates {
    fun <V> updateAndSkip(composer: Composer, value: V, block: ComposeUiNode.(V) -> Unit, content: Composer) =
        Updaters.setLast(composer, value, block, content)
}
