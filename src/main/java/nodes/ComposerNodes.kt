package nodes

import androidx.compose.runtime.Composer

/** Closes a column that compiled code opened, as ui.paperinfo's title item calls it. */
object ComposerNodes {
    /** Ends the column's scope and content groups (groups.ComposerGroups.startContentGroups), its node, its layout's and its own group. */
    fun endColumnNode(composer: Composer) {
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
    }
}
