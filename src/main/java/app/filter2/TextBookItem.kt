/*
 * Composes one lazy-list row for the TextBookBean at the given index. The arguments are the item
 * scope, the index, the composer and the incoming change bits. From the change bits it either
 * skips the row or emits a box node with FilterItemView inside it. The click handler is wrapped so
 * that a click reports that row's bean.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.filter2

import androidx.activity.PaddingAndDimens
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import app.builder.Alignment
import app.builder.Modifier
import app.compose.FilterItemView
import app.compose.layout.fillMaxWidth
import app.compose.layout.rememberBoxMeasurePolicy
import app.compose.runtime.invalidApplier
import app.compose.support.updateIfChanged
import app.compose.update.finishUpdates
import app.compose.util.ComposeUtils
import app.text.Composer
import app.text.NodeApplier
import com.callalio.common.bean.kt.TextBookBean
import kotlin.jvm.internal.Lambda
import lazy.LazyItemScope
import ui.layout.materializerOf
import ui.node.UiNode

internal class TextBookItem(
    private val items: List<TextBookBean>,
    private val itemContent: (TextBookBean) -> Unit,
    private val flags: Int,
    private val onItemClick: (TextBookBean) -> Unit
) : Lambda<Unit>(4), (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        p1: LazyItemScope,
        p2: Int,
        p3: Composer,
        p4: Int
    ) {
        val index = p2
        var dirty = p4
        // Bits 0xe hold the scope's state; when they are zero, the composer is asked and 4
        // (changed) or 2 (same) is recorded.
        if (dirty and 0xe == 0) {
            dirty = (dirty or if (p3.changed(p1)) 4 else 2)
        }
        // This does the same for the index in bits 0x70: 32 if it changed, 16 if not.
        if (dirty and 0x70 == 0) {
            dirty = (dirty or if (p3.changed(index)) 32 else 16)
        }
        // The row skips only when the masked bits equal 146 and the composer is skipping. For
        // example, p4 = 0 with the scope and index unchanged gives 18, so the row recomposes.
        if (dirty and 0x2db == 146 && p3.skipping) {
            p3.skipToGroupEnd()
        } else {
            val item = items[index]
            var dirty = dirty
            // This clears every bit from 0x80 up, so the item check below always asks the
            // composer.
            dirty = (dirty and 0x70 or (dirty and 0xe))
            val it = item
            // The item slot is 0x380: 0x100 if the bean changed, 0x80 if not.
            if (dirty and 0x380 == 0) {
                dirty = (dirty or if (p3.changed(it)) 0x100 else 0x80)
            }
            if (dirty and 0x1681 == 1152 && p3.skipping) {
                p3.skipToGroupEnd()
            } else {
                // Padded, full-width box node that hosts the filter item
                val modifier = fillMaxWidth(PaddingAndDimens.paddingAll(Modifier, PaddingAndDimens.dimensionDp(2131166002, p3)))
                p3.startReplaceableGroup(733328855)
                val measurePolicy = rememberBoxMeasurePolicy(Alignment.TopStart, false, p3)
                p3.startReplaceableGroup(-1323940314)
                val density = p3.consume(LocalDensity)
                val layoutDirection = p3.consume(LocalLayoutDirection)
                val viewConfiguration = p3.consume(LocalViewConfiguration)
                val constructor = UiNode.Constructor
                val materializer = materializerOf(modifier)
                if (p3.applier !is NodeApplier) {
                    invalidApplier()
                }
                p3.startReusableNode()
                // A new node is created on first insertion; on recomposition the node already at
                // this position is reused.
                if (p3.inserting) {
                    p3.createNode(constructor)
                } else {
                    p3.useNode()
                }
                p3.disableReusing()
                updateIfChanged(p3, measurePolicy, UiNode.SetMeasurePolicy)
                updateIfChanged(p3, density, UiNode.SetDensity)
                updateIfChanged(p3, layoutDirection, UiNode.SetLayoutDirection)
                val updater = finishUpdates(p3, viewConfiguration, UiNode.SetViewConfiguration, p3)
                materializer(updater, p3, 0)
                p3.startReplaceableGroup(2058660585)
                // FilterItemView's first slot comes from the item bits shifted down 6 (0x100
                // becomes 4, 0x80 becomes 2), and bits 0x1c00 are copied from flags unshifted.
                FilterItemView(it,
                    {
                        onItemClick(item)
                    }
                    ,
                    0L,
                    itemContent,
                    null,
                    p3,
                    dirty shr 6 and 0xe or TextBookBean.`$stable` or (flags and 0x1c00),
                    20
                )
                // This comes after FilterItemView, so the item content is emitted inside the box
                // before the layout ends.
                ComposeUtils.endLayout(p3)
            }
        }
    }
}
