/*
 * Holds the confirm button's label as a composable lambda. confirmButtonContent wraps
 * ConfirmButtonContent, which draws white label text at a themed size with weight 600 (semi-bold).
 */
package app.ixrerix

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme.ThemeColors
import app.ui.unit.textSizeResource

private object ScopeViewComposables {
    /**
     * The fixed key passed to composableLambdaInstance lets the Compose runtime recognise this
     * lambda as the same one on every composition.
     */
    val confirmButtonContent: ComposableLambda =
        composableLambdaInstance(-1040822657, false, ConfirmButtonContent)

    /** Content of the confirm button. */
    object ConfirmButtonContent {
        @Composable
        operator fun invoke(scope: RowScope) {
            Text(
                text = "确定",
                color = ThemeColors.ColorWhite,
                fontSize = textSizeResource(2131167505),
                fontWeight = FontWeight(600),
            )
        }
    }
}
