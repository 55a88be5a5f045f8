package nodes

import androidx.compose.runtime.Composer
import material.LayoutGroups

/** Closes a column that compiled code opened, as ui.paperinfo's title item calls it. */
object ComposerNodes {
    /** Ends the column's content group, its node, its layout's and its own group ([LayoutGroups.endLayout]). */
    fun endColumnNode(composer: Composer) = LayoutGroups.endLayout(composer)
}
