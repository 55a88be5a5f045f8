/*
 * Holds the confirm button label and two empty composables, for slots that need content but should
 * show nothing.
 */
package app.ixrerix

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import app.compose.util.ColorResolver
import app.ui.theme.ThemeColors

internal object QuestionPanels {

    val placeholderLambda: @Composable () -> Unit = {}

    /**
     * White semi-bold label for the confirm button, drawn inside a row slot.
     */
    val confirmButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = "确定",
            color = ThemeColors.ColorWhite,
            fontSize = ColorResolver.fontSizeResource(R.dimen.font_16sp, LocalDensity.current),
            fontWeight = FontWeight(600)
        )
    }

    val emptyLambda: @Composable () -> Unit = {}
}
