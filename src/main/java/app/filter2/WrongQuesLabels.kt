/*
 * Holds four shared composable lambdas that render fixed text: two labels in a list scope, the
 * text for button content, and a bold, blue, full-width text. Each lambda first checks the changed
 * flags and the composer's skipping state, and jumps to the group end when it may skip. Otherwise
 * it resolves color, font size and weight, and then calls TextWidgets.Text. Font sizes come from
 * dimension resources that are converted using the current LocalDensity.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.filter2

import androidx.activity.PaddingAndDimens
import androidx.compose.ui.platform.LocalDensity
import composelambda.ComposableLambda
import composelambda.ComposableLambdaFactory
import convert.ColorConverter
import convert.DimenConverter
import app.typeface.FontWeight
import layout.ButtonContentScope
import layout.LayoutModifiers
import lazylist.ListItemScope
import app.text.Composer
import style.TextAlignment
import textwidget.TextWidgets
import app.ui.theme.ThemeColors
import ui.UiModifier

object WrongQuesLabels {
    @JvmField
    var timeLabelLambda: ComposableLambda = ComposableLambdaFactory.create(
        -1259698065,
        false,
        { _: ListItemScope, composer: Composer, changed: Int ->
            if ((changed and 0x51) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // This is the same fixed ARGB value that typeLabel uses, so both labels share one
                // color.
                val color = ColorConverter.fromArgb(4282071867L)
                composer.startReplaceableGroup(1198790093)
                // The current density from LocalDensity is passed in, so the resulting sp size
                // follows the density at composition time.
                val fontSize = DimenConverter.resourceToSp(
                    2131167500,
                    composer,
                    composer.consume(LocalDensity)
                )
                val fontWeight = FontWeight(500)
                // Padding goes through paddingSidesWithDefaults with a literal zero for one side,
                // while typeLabel passes every side explicitly to paddingSides.
                TextWidgets.Text(
                    "\u65f6\u95f4",
                    PaddingAndDimens.paddingSidesWithDefaults(
                        UiModifier.Companion,
                        PaddingAndDimens.dimensionDp(2131166058, composer),
                        0.0f,
                        PaddingAndDimens.dimensionDp(2131166169, composer),
                        PaddingAndDimens.dimensionDp(2131166169, composer),
                        2
                    ),
                    color, fontSize, null, fontWeight,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 390, 0, 131024
                )
            }
        }
    )

    /**
     * This label matches timeLabel in color, size and weight; only the text and the explicit
     * four-sided padding differ.
     */
    @JvmField
    var typeLabelLambda: ComposableLambda = ComposableLambdaFactory.create(
        -553953132,
        false,
        { _: ListItemScope, composer: Composer, changed: Int ->
            if ((changed and 0x51) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val color = ColorConverter.fromArgb(4282071867L)
                composer.startReplaceableGroup(693232906)
                val fontSize = DimenConverter.resourceToSp(
                    2131167500,
                    composer,
                    composer.consume(LocalDensity)
                )
                val fontWeight = FontWeight(500)
                val modifier = UiModifier.Companion
                val top = PaddingAndDimens.dimensionDp(2131166280, composer)
                TextWidgets.Text(
                    "\u9898\u578b",
                    PaddingAndDimens.paddingSides(
                        modifier,
                        PaddingAndDimens.dimensionDp(2131166058, composer),
                        top,
                        PaddingAndDimens.dimensionDp(2131166169, composer),
                        PaddingAndDimens.dimensionDp(2131165612, composer)
                    ),
                    color, fontSize, null, fontWeight,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 390, 0, 131024
                )
            }
        }
    )

    /**
     * This lambda is used as button content: it draws white text at normal weight and passes a
     * null modifier, so no padding or sizing is applied here.
     */
    @JvmField
    var confirmButtonLambda: ComposableLambda = ComposableLambdaFactory.create(
        528800691,
        false,
        { _: ButtonContentScope, composer: Composer, changed: Int ->
            if ((changed and 0x51) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // White comes from the theme colors, not from a fixed ARGB value as in the two
                // list labels.
                val color = ThemeColors.ColorWhite
                // Unlike the other labels, the size is converted with Density.toSp directly
                // rather than through DimenConverter.
                val fontSize = composer.consume(LocalDensity)
                    .toSp(PaddingAndDimens.dimensionDp(2131167505, composer))
                TextWidgets.Text(
                    "\u786e\u5b9a",
                    null, color, fontSize, null, FontWeight.Normal,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 196614, 0, 131026
                )
            }
        }
    )

    /**
     * This lambda takes no receiver scope, unlike the other three, and its skip check uses its own
     * mask of changed.
     */
    @JvmField
    var wrongStudentLambda: ComposableLambda = ComposableLambdaFactory.create(
        -1192665092,
        false,
        { composer: Composer, changed: Int ->
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // The width fills the parent, and only two padding sides are taken from resources;
                // the other two stay at zero.
                val fullWidth = LayoutModifiers.fillMaxWidth(UiModifier.Companion)
                val noPadding = 0f
                val modifier = PaddingAndDimens.paddingSides(
                    fullWidth,
                    noPadding,
                    PaddingAndDimens.dimensionDp(2131166435, composer),
                    noPadding,
                    PaddingAndDimens.dimensionDp(2131166102, composer)
                )
                val color = ThemeColors.ColorBlue
                val fontWeight = FontWeight.Bold
                composer.startReplaceableGroup(-317865760)
                // This is the only text here that sets an explicit alignment, and its sp size
                // comes from a different dimension resource than the other labels use.
                TextWidgets.Text(
                    "\u7b54\u9519\u5b66\u751f",
                    modifier,
                    color,
                    DimenConverter.resourceToSp(
                        2131167509,
                        composer,
                        composer.consume(LocalDensity)
                    ),
                    null, fontWeight,
                    null, 0L, null, TextAlignment(3), 0L, 0, false, 0, 0, null, null,
                    composer, 196614, 0, 130512
                )
            }
        }
    )
}
