/*
 * Draws one lazy-list item: a full-width column holding a title label and an editable title field,
 * with the column node built directly through the Composer. The field shows the view model's
 * titleState, and edits flow back through TitleChangeLambda. Its Done action is a remembered
 * DismissLambda that hides the soft keyboard. Everything between opening the column and
 * ComposerNodes.endColumnNode must stay balanced, because the label and field are emitted inside
 * that node.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package ui.paperinfo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import measure.Layouts.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import dimens.SpDimensions
import groups.ComposerGroups
import layout.NodeUpdates
import nodes.ComposerNodes
import theme.AppColors

/**
 * Holds the view model whose title state backs the field, and the keyboard controller, which may
 * be null, that the Done action hides.
 */
internal class PaperTitleItemLambda(
    private val viewModel: PaperInfoHomeViewModel,
    private val keyboardController: SoftwareKeyboardController?
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override operator fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        // When the composer is skipping and the changed flags masked with 0x51 equal 16, the
        // previous output is kept and nothing below runs.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Order matters here. fillMaxWidth comes before background so the colour spans the
            // row, and the bottom padding comes after background so its gap is painted too.
            val columnModifier = Modifier.fillMaxWidth().background(AppColors.pageBackground)
                .padding(bottom = dimensionResource(2131166169, composer))
            // Column layout node with its measure policy and composition locals
            composer.startReplaceableGroup(-483455358)
            val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
            composer.startReplaceableGroup(-1323940314)
            val density = composer.consume(LocalDensity)
            val layoutDirection = composer.consume(LocalLayoutDirection)
            val viewConfiguration = composer.consume(LocalViewConfiguration)
            val factory = ComposeUiNode.Constructor
            val content = materializerOf(columnModifier)
            // Emitting a node needs a real Applier; otherwise invalidApplier stops composition
            // before any node is created.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // A new node is created only while inserting, on first composition; recompositions
            // reuse the existing node.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            // Updater.set writes to the node only when the value differs from the last one, so an
            // unchanged measure policy, density or layout direction is not reapplied.
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(density, ComposeUiNode.SetDensity)
            Updater<ComposeUiNode>(composer).set(layoutDirection, ComposeUiNode.SetLayoutDirection)
            val skippableUpdater = NodeUpdates.setViewConfiguration(
                composer, viewConfiguration, ComposeUiNode.SetViewConfiguration, composer
            )
            content(skippableUpdater, composer, 0)

            // Title label
            val titleSize = SpDimensions.textSize(
                2131167503, composer,
                ComposerGroups.startContentGroups(composer, 2058660585, -1701349884, LocalDensity) as Density
            )
            val titleColor = AppColors.titleText
            val titleWeight = FontWeight(500)
            // The two paddings stack, so the label's top gap is the sum of both top dimensions.
            // The horizontal inset uses the same dimension as the field below, which keeps the
            // label and field aligned.
            val topPadded = Modifier.padding(top = dimensionResource(2131166102, composer))
            val labelTop = dimensionResource(2131166280, composer)
            val titleModifier = topPadded.padding(
                dimensionResource(2131166169, composer), labelTop,
                dimensionResource(2131166169, composer), dimensionResource(2131166002, composer)
            )
            Text(
                "\u8bd5\u5377\u6807\u9898", titleModifier, titleColor, titleSize, null, titleWeight, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131024
            )

            // Editable paper title
            val value = viewModel.getState().titleState.value
            val keyboardOptions = KeyboardOptions.Default
            val fullWidth = Modifier.fillMaxWidth()
            val verticalPadding = dimensionResource(2131165612, composer)
            val fieldModifier = fullWidth.padding(dimensionResource(2131166169, composer), verticalPadding)
            // onDone is rebuilt only when keyboardController changes or nothing is remembered yet.
            // Otherwise the same DismissLambda is reused, giving KeyboardActions a stable
            // callback.
            composer.startReplaceableGroup(1157296644)
            val controllerChanged = composer.changed(keyboardController)
            var onDone = composer.rememberedValue()
            if (controllerChanged || onDone == Composer.Empty) {
                onDone = DismissLambda(keyboardController)
                composer.updateRememberedValue(onDone)
            }
            composer.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            val keyboardActions = KeyboardActions(onDone = onDone as KeyboardActionScope.() -> Unit)
            val textStyle = TextStyle.Default.copy(textAlign = TextAlign.Start)
            BasicTextField(
                value, TitleChangeLambda(viewModel), fieldModifier, false, false, textStyle, keyboardOptions,
                keyboardActions, true, 0, 0, null, null, null, null, null,
                composer, 100663296, 0, 65048
            )
            // Nothing earlier in this method closes the column node or the groups opened with it.
            // This call ends the column after both children have been emitted.
            ComposerNodes.endColumnNode(composer)
        }
    }
}
