/*
 * Composes one lazy-list row for the TextBookVersionBean at the given index. It works out from the
 * change bits whether the row can be skipped. Otherwise it emits a box node, configures its
 * measure policy and locals, and places FilterItemView in it. The click handler reports that row's
 * bean. Flags reach FilterItemView shifted left by 3.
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
import com.callalio.common.bean.kt.TextBookVersionBean
import kotlin.jvm.internal.Lambda
import lazy.LazyItemScope
import ui.layout.materializerOf
import ui.node.UiNode

internal class TextBookVersionItem(
    private val items: List<TextBookVersionBean>,
    private val itemContent: (TextBookVersionBean) -> Unit,
    private val flags: Int,
    private val onItemClick: (TextBookVersionBean) -> Unit
) : Lambda<Unit>(4), (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        p1: LazyItemScope,
        p2: Int,
        p3: Composer,
        p4: Int
    ) {
        val index = p2
        var dirty = p4
        // If the scope bits 0xe are unset, the composer decides: 4 means changed, 2 means same.
        if (dirty and 0xe == 0) {
            dirty = (dirty or if (p3.changed(p1)) 4 else 2)
        }
        // The index bits 0x70 get 32 when it changed and 16 when it did not.
        if (dirty and 0x70 == 0) {
            dirty = (dirty or if (p3.changed(index)) 32 else 16)
        }
        // The masked value must be exactly 146 while the composer is skipping. With p4 = 0 and
        // nothing changed, dirty is 18, so composition continues.
        if (dirty and 0x2db == 146 && p3.skipping) {
            p3.skipToGroupEnd()
        } else {
            val item = items[index]
            var dirty = dirty
            // Only the scope and index bits survive, so bits 0x380 are always zero and the item is
            // always checked.
            dirty = (dirty and 0x70 or (dirty and 0xe))
            val it = item
            // The bean's state goes into 0x380: 0x100 if changed, 0x80 if unchanged.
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
                // This check runs before any node is created or reused.
                if (p3.applier !is NodeApplier) {
                    invalidApplier()
                }
                p3.startReusableNode()
                // When inserting, the node is built with UiNode.Constructor; otherwise the
                // existing node at this slot is used.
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
                // The item bits shifted down 6 fill the first slot (0x80 gives 2). Flags are
                // shifted left 3 before masking with 0x1c00, so flags 0x380 contribute 0x1c00.
                FilterItemView(it,
                    {
                    // This captures the bean for this index, so each row reports its own item.
                    onItemClick(item)
                }
                    ,
                    0L,
                    itemContent,
                    null,
                    p3,
                    dirty shr 6 and 0xe or TextBookVersionBean.`$stable` or (flags shl 3 and 0x1c00),
                    20
                )
                // This comes last, after the item content is emitted into the box.
                ComposeUtils.endLayout(p3)
            }
        }
    }
}
