/*
 * Adapters from the compiled calling form of material's Tab, Surface and Icon back to ordinary
 * calls. Each runs inside Composables.call with the caller's composer and changed flags, and picks
 * either the caller's value or material's own default for every optional argument. Content lambdas
 * arrive as untyped function objects and are cast to the composable types that the material calls
 * take.
 */
package material

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Tab
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import composables.Composables

// Material's Tab, Surface and Icon as the compiled tab and count-button pieces call them: bit n of defaults set leaves
// the n-th argument to its default.

private fun Int.given(index: Int) = (this and (1 shl index)) == 0

/** Material's Tab with its own content. */
object Tabs {
    /**
     * The content cast is unchecked, so the caller must pass a lambda of the column-scope
     * composable shape.
     */
    @Suppress("UNCHECKED_CAST")
    fun tab(
        selected: Boolean, onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, interactionSource: MutableInteractionSource?,
        selectedContentColor: Color, unselectedContentColor: Color, content: Function3<*, *, *, *>, composer: Composer,
        changed: Int, defaults: Int
    ) = Composables.call(composer, changed) {
        // The selected color is resolved first because the unselected default is derived from it.
        // With bits 5 and 6 both set, both come from LocalContentColor, and the unselected one is
        // shown at ContentAlpha.medium.
        val selectedColor = if (defaults.given(5)) selectedContentColor else LocalContentColor.current
        // A missing interaction source is replaced by one remembered in this composition, so it
        // lasts across recompositions.
        Tab(
            selected, onClick,
            if (defaults.given(2) && modifier != null) modifier else Modifier,
            if (defaults.given(3)) enabled else true,
            if (defaults.given(4) && interactionSource != null) interactionSource else remember { MutableInteractionSource() },
            selectedColor,
            if (defaults.given(6)) unselectedContentColor else selectedColor.copy(alpha = ContentAlpha.medium),
            content as @Composable ColumnScope.() -> Unit
        )
    }
}

/** Material's Surface ([contentColor] packed). */
object Surfaces {
    @Suppress("UNCHECKED_CAST")
    fun surface(
        modifier: Modifier?, shape: Shape?, color: Color, contentColor: Long, border: BorderStroke?, elevation: Float,
        content: Function2<*, *, *>, composer: Composer, changed: Int, defaults: Int
    ) = Composables.call(composer, changed) {
        // The content color default follows the surface color actually used: with bits 2 and 3
        // both set it is contentColorFor(MaterialTheme.colors.surface). A given contentColor
        // arrives as packed bits and is rebuilt as a Color, and elevation arrives as a plain Float
        // read as dp.
        Surface(
            if (defaults.given(0) && modifier != null) modifier else Modifier,
            if (defaults.given(1) && shape != null) shape else androidx.compose.ui.graphics.RectangleShape,
            if (defaults.given(2)) color else MaterialTheme.colors.surface,
            if (defaults.given(3)) Color(contentColor.toULong()) else contentColorFor(if (defaults.given(2)) color else MaterialTheme.colors.surface),
            if (defaults.given(4)) border else null,
            if (defaults.given(5)) elevation.dp else 0.dp,
            content as @Composable () -> Unit
        )
    }
}

/** Material's Icon. */
object Icons {
    fun icon(
        painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Color, composer: Composer, changed: Int,
        defaults: Int
    ) = Composables.call(composer, changed) {
        // The default tint is the local content color with its alpha replaced by
        // LocalContentAlpha.
        Icon(
            painter, contentDescription,
            if (defaults.given(2) && modifier != null) modifier else Modifier,
            if (defaults.given(3)) tint else LocalContentColor.current.copy(alpha = LocalContentAlpha.current)
        )
    }
}
