/*
 * Draws a full-width row, centered on both axes, holding a white icon. Its background is theme
 * navy only while nothing is loading and the question count differs from this row's index. It
 * drives the Composer by hand instead of calling a Row composable. After a skip check, it opens
 * groups and a layout node, sets the node's measure policy, density, layout direction and view
 * configuration, then emits the modifier content and the icon.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.obledex.knowledge

import androidx.compose.foundation.background
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

import composables.Composables
import composeutil.ComposeFunctions
import material.LayoutGroups
import measure.Layouts
import node.ComposeUiNode
import update.Updaters
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import graphics.Colors
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration

fun QuesTypeCountSettingComposable(
    index: Int,
    loading: MutableState<Boolean>,
    questionCount: MutableState<Int>,
    composer: Composer,
    changed: Int
) {
    // Skips recomposition when the masked change bits equal 2 and the composer allows skipping:
    // changed 2 or 6 masks to 2 and may skip, while changed 3 masks to 3 and redraws.
    if ((changed and 11) == 2 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        // With index 2, loading false and count 3 the row is navy; a count of 2, or loading true,
        // picks the fixed color instead.
        val isChanged = !loading.value && questionCount.value != index
        val color = if (isChanged) {
            app.ui.theme.ThemeColors.ColorNavy
        } else {
            Colors.color(4293717228L)
        }
        val horizontalArrangement = Arrangement.Center
        val verticalAlignment = Alignment.CenterVertically
        val modifier = Modifier.fillMaxWidth().background(color)
        // Row layout: measure policy, layout node and its content
        composer.startReplaceableGroup(693286680)
        val measurePolicy = Composables.call(composer, 0) { rowMeasurePolicy(horizontalArrangement, verticalAlignment) }
        composer.startReplaceableGroup(-1323940314)
        val density = composer.consume(LocalDensity)
        val layoutDirection = composer.consume(LocalLayoutDirection)
        val viewConfiguration = composer.consume(LocalViewConfiguration)
        val constructor = ComposeUiNode.Companion.Constructor
        val skippableContent = Layouts.materializerOf(modifier)
        if (composer.applier !is Applier<*>) {
            Composables.invalidApplier()
        }
        composer.startReusableNode()
        // On first insertion a new layout node is built from the constructor; on recomposition the
        // node already at this position is reused.
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        composer.disableReusing()
        ComposeFunctions.set(composer, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
        ComposeFunctions.set(composer, density, ComposeUiNode.Companion.SetDensity)
        ComposeFunctions.set(composer, layoutDirection, ComposeUiNode.Companion.SetLayoutDirection)
        // The value returned by this last property set is what the modifier content receives as
        // its first argument.
        val updater = Updaters.setLast(
            composer,
            viewConfiguration,
            ComposeUiNode.Companion.SetViewConfiguration,
            composer
        )
        skippableContent(updater, composer, 0)
        composer.startReplaceableGroup(2058660585)
        material.Icons.icon(
            androidx.compose.ui.res.painterResource(2131231282, composer),
            "",
            null,
            app.ui.theme.ThemeColors.White,
            composer,
            56,
            4
        )
        // Three replaceable groups and one reusable node are opened above, and none of them is
        // closed earlier in this function.
        LayoutGroups.endLayout(composer)
    }
}
