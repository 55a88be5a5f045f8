package app.lifecycle3

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import layout.BoxLayout

/** A Box's opening as compiled code makes it: the Box's group [key], its measure policy remembered, the layout's group [layoutKey]. */
object CenterLayout {
    fun measurePolicy(
        composer: Composer, key: Int, alignment: Alignment, propagateMinConstraints: Boolean, layoutComposer: Composer, layoutKey: Int
    ): MeasurePolicy {
        composer.startReplaceableGroup(key)
        val measurePolicy = BoxLayout.measurePolicy(alignment, propagateMinConstraints, layoutComposer)
        layoutComposer.startReplaceableGroup(layoutKey)
        return measurePolicy
    }
}
