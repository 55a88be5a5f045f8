/*
 * Emits one layout node for a lazy list item that fills the width and centres its content. It
 * draws a green loading indicator inside that node only when the list is editable and the dialog
 * state is true. Layout inputs are read from the composition locals, and the node is created or
 * reused. Each input is written to the node only when it changes, and then the content block runs
 * in the resulting scope.
 */
@file:OptIn(InternalComposeApi::class)

package paper.ui.photozujuan

import androidx.compose.runtime.InternalComposeApi

import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.ViewConfiguration
import app.builder.CenterAlignment
import app.builder.FillMaxWidthPadding
import app.click2.ColorSchemeKeys
import app.compose.support.updateIfChanged
import app.errors.ComposeUtils
import app.lifecycle3.CenterLayout
import app.measure.EmptyMessageLayout
import pipeline.CacheLevels
import app.pipeline.LoadingIndicator
import text.ThemeInfoProvider
import app.text.Composer
import androidx.compose.runtime.Applier
import app.text.MutableState
import app.ui.theme.ThemeColors
import androidx.compose.ui.unit.LayoutDirection
import app.updater.ComposeRowBuilder
import androidx.compose.foundation.lazy.LazyItemScope

// Full-width list item that centres an indicator while the state is set and the list is not read-only.
class PhotoItemComposable(val isReadOnly: Boolean, val showDialogState: MutableState<Boolean>) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // With 81 as the mask and 16 as the result, the composer may skip, so the whole group ends
        // early and nothing below is re-run.
        if ((changed and 81) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val align = CenterAlignment.center
            val fillMaxWidth = ThemeInfoProvider.fillMax(FillMaxWidthPadding)
            // The measure policy centres children with the chosen alignment; the two integers are
            // group keys passed through to CenterLayout.
            val rowMeasurePolicy = CenterLayout.measurePolicy(composer, 733328855, align, false, composer, -1323940314)
            val density = composer.consume(LocalDensity)
            val layoutDirection = composer.consume(LocalLayoutDirection)
            val viewConfiguration = composer.consume(LocalViewConfiguration)

            val rowState = ColorSchemeKeys.nodeFactory
            val rowBlock = EmptyMessageLayout.wrap(fillMaxWidth)
            // Node emission below requires a real Applier; any other applier stops composition
            // here with an exception.
            if (composer.applier !is Applier<*>) {
                ComposeUtils.throwInvalidApplier()
            }
            composer.startReusableNode()
            // A node is created only while inserting new content; on recomposition the existing
            // node is reused instead.
            if (composer.inserting) {
                composer.createNode(rowState)
            } else {
                composer.useNode()
            }
            composer.disableReusing()

            val rowLambda = ColorSchemeKeys.setMeasurePolicy
            // Each updateIfChanged writes its value into the node only when it differs from the
            // last one, so unchanged density, direction or configuration costs no work.
            updateIfChanged(composer, rowMeasurePolicy, rowLambda)


            val densityLambda = ColorSchemeKeys.setDensity
            updateIfChanged(composer, density, densityLambda)

            val layoutDirectionLambda = ColorSchemeKeys.setLayoutDirection
            updateIfChanged(composer, layoutDirection, layoutDirectionLambda)

            val viewConfigurationLambda = ColorSchemeKeys.setViewConfiguration
            val rowScope = ComposeRowBuilder.updateLast(composer, viewConfiguration, viewConfigurationLambda, composer)


            rowBlock(rowScope, composer, 0)
            composer.startReplaceableGroup(2058660585)
            // Both flags must hold: a read-only list never shows the indicator, whatever the
            // dialog state is. Reading showDialogState.value here ties recomposition to that
            // state.
            if (!isReadOnly) {
                if (showDialogState.value) {
                    LoadingIndicator.draw(null, ThemeColors.ColorGreen, 0.0f, 0L, 0, composer, 0, 29)
                }
            }

            CacheLevels.runSequence(composer)
        }
    }
}
