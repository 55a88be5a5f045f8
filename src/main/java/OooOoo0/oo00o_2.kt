package OooOoo0

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import layout.BoxLayout

/** A box's measure policy (layout.BoxLayout) in the box's group, then the layout's group opened, as the filter tab calls it. */
object oo00o_2 {
    fun OooO00o(composer: Composer, boxKey: Int, alignment: Alignment, propagateMinConstraints: Boolean, layoutComposer: Composer, layoutKey: Int): MeasurePolicy {
        composer.startReplaceableGroup(boxKey)
        val measurePolicy = BoxLayout.measurePolicy(alignment, propagateMinConstraints, composer)
        layoutComposer.startReplaceableGroup(layoutKey)
        return measurePolicy
    }
}
