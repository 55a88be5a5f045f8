/*
 * Draws the full-width add button as a centered sky-blue icon on the default shape, with a
 * background driven by visibleState.
 */
package app.ixrerix

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Icon
import app.compose.support.backgroundWithDefaultShape
import app.compose.support.fillMaxWidth
import app.ui.theme.ThemeColors

internal class QuesTypeSettingViewLambda(private val visibleState: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
        // visibleState is read during composition, so the row recomposes and shows the tinted
        // color when it is true and white when it is false.
        val background = if (visibleState.value) Color(0xffeef2f4) else Color.White
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .backgroundWithDefaultShape(background),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Uses the same tint as the reduce button, with an empty contentDescription so no
            // label is announced.
            Icon(
                painter = painterResource(id = R.drawable.ic_add_view),
                contentDescription = "",
                tint = ThemeColors.ColorSkyBlue
            )
        }
    }
}
