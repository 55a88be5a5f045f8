package OooOoo0

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import logging.LoggingUtils

/** logging.LoggingUtils.buildWith (a box's measure policy in the box's group, then the layout's group opened), as the filter tab calls it. */
object oo00o_2 {
    fun OooO00o(composer: Composer, boxKey: Int, alignment: Alignment, propagateMinConstraints: Boolean, layoutComposer: Composer, layoutKey: Int): MeasurePolicy =
        LoggingUtils.buildWith(composer, boxKey, alignment, propagateMinConstraints, layoutComposer, layoutKey)
}
