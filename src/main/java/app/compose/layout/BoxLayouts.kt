package app.compose.layout

import androidx.compose.foundation.layout.fillMaxWidth as composeFillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import layout.BoxLayout

// Compose's box layout pieces, as the compiled filter rows call them.

fun fillMaxWidth(modifier: Modifier) = modifier.composeFillMaxWidth()

/** A box's measure policy (Compose's rememberBoxMeasurePolicy), remembered in [composer]. */
fun rememberBoxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean, composer: Composer): MeasurePolicy =
    BoxLayout.measurePolicy(alignment, propagateMinConstraints, composer)
