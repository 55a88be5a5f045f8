@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package groups

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal

/** The groups compiled code opens for a layout's content, as ui.paperinfo's title item calls them. */
object ComposerGroups {
    /** Opens the content group [contentKey] and the group [scopeKey] of the inlined block that reads [local] in [composer] (the text size read in it closes that one, convert.DimenConverter). */
    fun <T> startContentGroups(composer: Composer, contentKey: Int, scopeKey: Int, local: CompositionLocal<T>): Any? {
        composer.startReplaceableGroup(contentKey)
        composer.startReplaceableGroup(scopeKey)
        return composer.consume(local)
    }
}
