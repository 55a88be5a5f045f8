@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package measure

import androidx.compose.ui.layout.MeasurePolicy

/** Compose's Spacer measure policy (its size is the constraints' minimum), as app.compose.util.ComposeUtils names it. */
object EmptyMeasurePolicy {
    val INSTANCE: MeasurePolicy
        get() = androidx.compose.foundation.layout.SpacerMeasurePolicy
}
