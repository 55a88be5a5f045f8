/*
 * Builds the content of one subject-filter tab as an inline Box that fills the tab, centres its
 * child and shows the item's name as padded text. The steps run in a fixed order. First it gets a
 * measure policy and reads density, layout direction and view configuration from composition
 * locals. Then it creates or reuses the node and writes those values into it. Next it applies the
 * modifier through the materializer and opens a replaceable group for the child text. Finally it
 * hands off to LayoutGroups.endLayout.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui.entranceexam

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import logging.LoggingUtils
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import material.Texts
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.ViewConfiguration
import com.callalio.common.bean.kt.FilterItemBean
import composables.Composables
import composeutil.ComposeFunctions
import kotlin.jvm.internal.Lambda
import material.LayoutGroups
import measure.Layouts
import node.ComposeUiNode
import update.Updaters

/**
 * 科目筛选 TabRow 单个 Tab 的内容 lambda：在 Box 中显示筛选项名称。
 */
internal class FilterItemTabContent(
    private val filterItem: FilterItemBean,
) : Lambda<Unit>(3), (ColumnScope, Composer, Int) -> Unit {

    override fun invoke(tab: ColumnScope, composer: Composer, changed: Int) {
        // Skips only when the changed flags mark the inputs as unchanged and the composer allows
        // skipping; otherwise the Box is emitted again.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val contentAlignment = Alignment.Center
            val modifierCompanion = Modifier
            val boxModifier = modifierCompanion.fillMaxSize()
            val bean = filterItem
            // Gets the measure policy for a Box whose content is aligned at Alignment.Center.
            val measurePolicy = LoggingUtils.buildWith(composer, 733328855, contentAlignment, false, composer, -1323940314)
            val density = composer.consume(LocalDensity)
            val layoutDirection = composer.consume(LocalLayoutDirection)
            val viewConfiguration = composer.consume(LocalViewConfiguration)
            val nodeFactory = ComposeUiNode.Companion.Constructor
            val materializer = Layouts.materializerOf(boxModifier)
            // Checks that the composer has an applier before any node is created or reused.
            if (composer.applier !is Applier<*>) {
                Composables.invalidApplier()
            }
            // 创建或复用 Box 的布局节点，并写入测量策略、密度、布局方向和视图配置
            composer.startReusableNode()
            // On first composition a new UI node is made from the factory; on recomposition the
            // existing node is reused.
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            ComposeFunctions.set(composer, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
            ComposeFunctions.set(composer, density, ComposeUiNode.Companion.SetDensity)
            ComposeFunctions.set(composer, layoutDirection, ComposeUiNode.Companion.SetLayoutDirection)
            // The view configuration is written last, and the updater this returns is what the
            // materializer receives on the next line.
            val updater = Updaters.setLast(composer, viewConfiguration, ComposeUiNode.Companion.SetViewConfiguration, composer)
            // Applies the fillMaxSize Box modifier to the node after its measure policy and locals
            // have been set.
            materializer.invoke(updater, composer, 0)
            composer.startReplaceableGroup(2058660585)

            val name = bean.name
            // Pads the name horizontally by 15 and leaves the vertical argument at 0.0f.
            val textModifier = androidx.activity.PaddingAndDimens.paddingHorizontalVertical(modifierCompanion, 15, 0.0f, 2)
            Texts.text(
                name, textModifier, Color.Unspecified, TextUnit.Unspecified, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 48, 0, 131068,
            )
            // Comes after the child text so that the node and replaceable group opened above are
            // ended together.
            LayoutGroups.endLayout(composer)
        }
    }
}
