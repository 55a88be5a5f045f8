@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE")

package update

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.node.ComposeUiNode
import composeutil.ComposeFunctions

object Updaters {
    /**
     * The last of a new layout node's writes: [value] is written, the composer may reuse nodes again, and the
     * node's modifier is then materialized through the updater returned.
     */
    fun <V> setLast(composer: Composer, value: V, block: ComposeUiNode.(V) -> Unit, content: Composer): SkippableUpdater<ComposeUiNode> {
        ComposeFunctions.set(composer, value, block)
        composer.enableReusing()
        return SkippableUpdater(content)
    }
}
