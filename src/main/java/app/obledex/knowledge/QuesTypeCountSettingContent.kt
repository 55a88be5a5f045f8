/*
 * Draws a square-cornered bar holding a white icon, colored navy or light grey. The color depends
 * on the press flag, the current count and the maximum. It only reads these states and never
 * writes them.
 */
package app.obledex.knowledge

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

object QuesTypeCountSettingContent {
    @Composable()
    operator fun invoke(maxCount: Int, showFlag: MutableState<Boolean>, countState: MutableState<Int>) {
        // Grey while pressed or when the count is already at its lowest.
        val color = if (!showFlag.value && countState.value > 1 || maxCount == 0) {
            app.ui.theme.ThemeColors.ColorNavy
        } else {
            Color(0xFFECECEC)
        }

        Row(
            modifier = Modifier.background(color, RectangleShape),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(painterResource(2131231246), "", tint = app.ui.theme.ThemeColors.White)
        }
    }
}
