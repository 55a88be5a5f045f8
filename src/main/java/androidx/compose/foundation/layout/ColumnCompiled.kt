package androidx.compose.foundation.layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import layout.ColumnLayout

/** A column's measure policy as compiled code asks it, remembered in [composer] ([ColumnLayout.measurePolicy]). */
fun columnMeasurePolicy(verticalArrangement: Arrangement.Vertical, horizontalAlignment: Alignment.Horizontal, composer: Composer): MeasurePolicy =
    ColumnLayout.measurePolicy(verticalArrangement, horizontalAlignment, composer)
