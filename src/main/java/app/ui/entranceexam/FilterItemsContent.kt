/*
 * Renders the content for one filter tab as a lazy list item. The Int index picks a filter, and
 * that filter's id looks up its pages in groupedPages. A missing key shows PageLoading and an
 * empty list shows PageEmpty. Otherwise a column holds an optional LazyRow of page chips above a
 * full-size LazyColumn of PageColumnContent. One remembered LazyListState drives the column. A
 * derived state of its first visible index keys a launched effect that also gets the row's own
 * state. The chips get the same column state and scope, so a tap can scroll the column.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui.entranceexam

import androidx.activity.PaddingAndDimens
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.ViewConfiguration
import com.callalio.common.bean.kt.FilterItemBean
import com.callalio.main.bean.GaoKaoPageBean
import composable.ComposableLambdaImpl
import composables.Composables
import composeutil.ComposeFunctions
import core.Unit
import coroutines.CoroutineScope
import functions.Function3
import java.util.Objects
import jvm.Lambda
import layout.Arrangement
import layout.ColumnLayout
import layout.SizeModifiers
import lazy.LazyDsl
import lazy.LazyListState
import lazy.LazyListStates
import material.LayoutGroups
import measure.Layouts
import node.ComposeUiNode
import runtime.Applier
import app.text.Composer
import runtime.ComposerTrace
import runtime.Effects
import runtime.State
import ui.Alignment
import app.builder.Modifier
import unit.Density
import androidx.compose.ui.unit.LayoutDirection
import update.Updaters

/**
 * invoke takes the item index, the Composer and the changed bit flags, in that order; columnCount
 * and scope are only read when pages exist.
 */
class FilterItemsContent(
    val filters: List<FilterItemBean>,
    val groupedPages: Map<String, List<GaoKaoPageBean>>,
    val columnCount: Int,
    val scope: CoroutineScope
) : Lambda(3), Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val index = (p1 as Number).toInt()
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        // Bits 0xe describe index, and when the caller left them zero they become 4 if
        // composer.changed(index) reports a change, else 2. Example: changed = 16 with an
        // unchanged index gives 18, which matches, so a skipping composer jumps to the group end;
        // changed = 0 gives 2 and the body runs.
        if (((if ((changed and 0xe) == 0) changed or (if (composer.changed(index)) 4 else 2) else changed) and 0x5b) == 18
            && composer.skipping
        ) {
            composer.skipToGroupEnd()
        } else {
            val trace = ComposerTrace.TRACE
            composer.startReplaceableGroup(-492369756)
            var rememberedState = composer.rememberedValue()
            val empty = Composer.Empty
            // rememberedValue yields Composer.Empty only on the first composition at this slot, so
            // the LazyListState is created once at item 0, offset 0 and stored; later passes read
            // it back and keep the scroll position.
            if (rememberedState === empty) {
                rememberedState = LazyListState(0, 0)
                composer.updateRememberedValue(rememberedState)
            }
            composer.endReplaceableGroup()
            val scrollState = rememberedState as LazyListState
            // Throws if index is outside filters.
            val filter = filters[index]
            val filterPages = groupedPages[filter.id]
            composer.startReplaceableGroup(1798445182)
            if (filterPages == null) {
                PageLoading(composer, 0)
                // Each branch closes the group opened before its test, so starts and ends stay
                // balanced whichever path runs.
                composer.endReplaceableGroup()
            } else {
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(1798445329)
                if (filterPages.isEmpty()) {
                    PageEmpty(composer, 0)
                    composer.endReplaceableGroup()
                } else {
                    composer.endReplaceableGroup()
                    val rowMode = columnCount
                    val coroutineScope = scope
                    composer.startReplaceableGroup(-483455358)
                    val modifier = Modifier
                    val arrangement = Arrangement.INSTANCE
                    val measurePolicy = ColumnLayout.measurePolicy(Arrangement.Top, Alignment.Companion.Start, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val density = composer.consume(LocalDensity)
                    val layoutDirection = composer.consume(LocalLayoutDirection)
                    val viewConfiguration = composer.consume(LocalViewConfiguration)
                    Objects.requireNonNull(ComposeUiNode.Companion)
                    val constructor = ComposeUiNode.Companion.Constructor
                    val materializer = Layouts.materializerOf(modifier)
                    if (composer.applier !is Applier) {
                        Composables.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    // On first insertion a new layout node is built from the constructor; on
                    // recomposition the existing node is reused, and the set calls below update
                    // its measure policy, density, layout direction and view configuration.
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
                    composer.startReplaceableGroup(-757656479)
                    // The row of page chips is only shown when columnCount is 1
                    if (rowMode == 1) {
                        val rowState = LazyListStates.rememberLazyListState(composer)
                        composer.startReplaceableGroup(-492369756)
                        var rememberedIndex = composer.rememberedValue()
                        if (rememberedIndex === empty) {
                            // Remembered once, so the same derived State over the column's
                            // firstVisibleItemIndex is kept across recompositions.
                            rememberedIndex = ComposeFunctions.derivedStateOf(ScrollStateProvider(scrollState))
                            composer.updateRememberedValue(rememberedIndex)
                        }
                        composer.endReplaceableGroup()
                        @Suppress("UNCHECKED_CAST")
                        val firstVisibleIndex = rememberedIndex as State<Int>
                        // The first visible index is the effect key, so the effect restarts each
                        // time the column's top item changes.
                        Effects.launchedEffect(
                            firstVisibleIndex.value,
                            SyncRowScrollEffect(coroutineScope, rowState, firstVisibleIndex, null),
                            composer
                        )
                        val f = 10f
                        // The chip content gets the column's scrollState rather than rowState, so
                        // tapping a chip scrolls the page list below.
                        LazyDsl.LazyRow(
                            PaddingAndDimens.paddingSidesWithDefaults(modifier, 15f, f, 0.0f, f, 4), rowState,
                            null, false, null, null, null, false, PageRowContent(filterPages, firstVisibleIndex, coroutineScope, scrollState), composer,
                            6, 252
                        )
                    }
                    composer.endReplaceableGroup()
                    LazyDsl.LazyColumn(
                        SizeModifiers.fillMaxSize(modifier), scrollState, null, false, null, null, null, false,
                        PageColumnContent(filterPages), composer, 54, 252
                    )
                    // Closes the node and groups opened for the column.
                    LayoutGroups.endLayout(composer)
                }
            }
        }
        return Unit.INSTANCE
    }
}
