/*
 * Draws one page chip inside a LazyRow. invoke gets the item scope, the index, the composer and
 * the changed flags, then takes the bean at that index. It compares the index with
 * selectedIndexState to choose the chip and text colours. The chip is a fixed-size rounded box,
 * and its click launches LaunchPageCoroutine, which scrolls the shared scrollState to the same
 * index. Because selectedIndexState is read during composition, the chip recomposes when the
 * selected index changes.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui.entranceexam

import androidx.activity.PaddingAndDimens
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.ViewConfiguration
import com.callalio.main.bean.GaoKaoPageBean
import composable.ComposableLambdaImpl
import composables.Composables
import composeutil.ComposeFunctions
import composeutil.TextUnits
import core.Unit
import coroutines.CoroutineScope
import foundation.Clickables
import functions.Function4
import graphics.Colors
import java.util.Objects
import jvm.Intrinsics
import jvm.Lambda
import layout.BoxChildData
import layout.BoxLayout
import layout.SizeModifiers
import lazy.LazyItemScope
import lazy.LazyListState
import material.LayoutGroups
import material.Texts
import measure.Layouts
import node.ComposeUiNode
import runtime.Applier
import app.text.Composer
import runtime.ComposerTrace
import runtime.State
import shape.RoundedCorners
import app.ui.theme.ThemeColors
import ui.Alignment
import app.builder.Modifier
import unit.Density
import androidx.compose.ui.unit.LayoutDirection
import update.Updaters

class PageItemsContent(
    val items: List<GaoKaoPageBean>,
    val selectedIndexState: State<Int>,
    val scope: CoroutineScope,
    val scrollState: LazyListState
) : Lambda(4), Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        val itemScope = p1 as LazyItemScope
        val index = (p2 as Number).toInt()
        val composer = p3 as Composer
        val changed = (p4 as Number).toInt()
        Intrinsics.checkNotNullParameter(itemScope, "\$this\$items")
        // Bits 0xe track the item scope: when they are zero, 4 is set if the scope changed, else
        // 2.
        val dirty = if ((changed and 0xe) == 0) {
            (if (composer.changed(itemScope)) 4 else 2) or changed
        } else {
            changed
        }
        // Bits 0x70 do the same for index, with 32 or 16. Example: changed = 128 with scope and
        // index unchanged gives 128 + 2 + 16 = 146, so the body is skipped when the composer is
        // skipping; a changed index adds 32 instead of 16, and the chip is redrawn.
        if (((if ((changed and 0x70) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty) and 0x2db) == 146
            && composer.skipping
        ) {
            composer.skipToGroupEnd()
        } else {
            val trace = ComposerTrace.TRACE
            // Throws if index is outside items; the row passes items.size as its item count, so
            // its indexes stay in range.
            val bean = items[index]
            // Selected means the derived first visible index of the page column equals this chip's
            // index.
            val isSelected = selectedIndexState.value == index
            // Page chip: fixed size, rounded background, colour depends on selection
            val chipModifier = ComposeFunctions.background(
                SizeModifiers.height(
                    SizeModifiers.width(
                        PaddingAndDimens.paddingSidesWithDefaults(Modifier, 0.0f, 0.0f, 15f, 0.0f, 11), 105f
                    ), 30f
                ),
                Colors.color(if (isSelected) 4294048511L else 4294309627L),
                RoundedCorners.roundedCornerShape(6)
            )
            val coroutineScope = scope
            val listState = scrollState
            // The click lambda captures this index, so each chip scrolls the list to its own item.
            val clickModifier = Clickables.clickable(chipModifier, false, LaunchPageCoroutine(coroutineScope, listState, index), 7)
            composer.startReplaceableGroup(733328855)
            // The box places children at top start; the text overrides this with centre alignment
            // through BoxChildData.
            val measurePolicy = BoxLayout.measurePolicy(Alignment.Companion.TopStart, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val density = composer.consume(LocalDensity)
            val layoutDirection = composer.consume(LocalLayoutDirection)
            val viewConfiguration = composer.consume(LocalViewConfiguration)
            Objects.requireNonNull(ComposeUiNode.Companion)
            val constructor = ComposeUiNode.Companion.Constructor
            val materializer = Layouts.materializerOf(clickModifier)
            if (composer.applier !is Applier) {
                Composables.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            ComposeFunctions.set(composer, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
            ComposeFunctions.set(composer, density, ComposeUiNode.Companion.SetDensity)
            ComposeFunctions.set(composer, layoutDirection, ComposeUiNode.Companion.SetLayoutDirection)
            val updater = Updaters.setLast(composer, viewConfiguration, ComposeUiNode.Companion.SetViewConfiguration, composer)
            materializer.invoke(updater, composer, 0)
            composer.startReplaceableGroup(2058660585)
            val name = bean.name
            // Text colour follows the same selection test as the background.
            val textColor = if (isSelected) ThemeColors.selectedText else ThemeColors.normalText
            val fontSize = TextUnits.sp(14)
            val center = Alignment.Companion.Center
            val defaultInspectorInfo = NoInspectorInfo
            val inspectorInfo = NoInspectorInfo
            Texts.text(
                name, BoxChildData(center, false, inspectorInfo), textColor, fontSize, null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, null, composer, 3072, 0, 131056
            )
            // Ends the box node and its groups.
            LayoutGroups.endLayout(composer)
        }
        return Unit.INSTANCE
    }
}
