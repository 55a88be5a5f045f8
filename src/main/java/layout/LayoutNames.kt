@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package layout

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.unit.dp
import composables.Composables

// Compose's layout pieces under the names the compiled entrance-exam pieces call them by.

object Arrangement {
    val INSTANCE = androidx.compose.foundation.layout.Arrangement
    val Top = androidx.compose.foundation.layout.Arrangement.Top
}

object ColumnLayout {
    /** A column's measure policy (Compose's columnMeasurePolicy), remembered in [composer]. */
    fun measurePolicy(arrangement: androidx.compose.foundation.layout.Arrangement.Vertical, alignment: androidx.compose.ui.Alignment.Horizontal, composer: Composer): MeasurePolicy =
        Composables.call(composer, 0) { androidx.compose.foundation.layout.columnMeasurePolicy(arrangement, alignment) }
}

object BoxLayout {
    /** A box's measure policy (Compose's rememberBoxMeasurePolicy), remembered in [composer]. */
    fun measurePolicy(alignment: androidx.compose.ui.Alignment, propagateMinConstraints: Boolean, composer: Composer): MeasurePolicy =
        Composables.call(composer, 0) { androidx.compose.foundation.layout.rememberBoxMeasurePolicy(alignment, propagateMinConstraints) }
}

/** A box child's place in its box (Compose's BoxChildData, what BoxScope.align adds). */
fun BoxChildData(alignment: androidx.compose.ui.Alignment, matchParentSize: Boolean, inspectorInfo: InspectorInfo.() -> Unit): Modifier =
    androidx.compose.foundation.layout.BoxChildData(alignment, matchParentSize, inspectorInfo)

object SizeModifiers {
    fun fillMaxSize(modifier: Modifier) = modifier.fillMaxSize()

    fun fillMaxWidth(modifier: Modifier) = modifier.fillMaxWidth()

    fun width(modifier: Modifier, width: Float) = modifier.width(width.dp)

    fun height(modifier: Modifier, height: Float) = modifier.height(height.dp)
}

/** The same size modifiers under the name the compiled labels call them by. */
typealias LayoutModifiers = SizeModifiers

/** A button's content scope under the name the compiled labels take it by. */
typealias ButtonContentScope = androidx.compose.foundation.layout.RowScope
