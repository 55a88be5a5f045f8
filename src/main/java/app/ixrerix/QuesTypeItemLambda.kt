/*
 * Draws the reduce button for a question-type row as a centered sky-blue icon. Its background
 * color depends on the enabled state, the bean's count and the row index.
 */
package app.ixrerix

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Icon
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import app.compose.support.background
import app.ui.theme.ThemeColors
import com.callalio.paper.bean.QuesTypeSettingBean

internal class QuesTypeItemLambda(
    private val quesType: QuesTypeSettingBean,
    private val index: Int,
    private val enabledState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        // The tinted color applies only when index is not 0 and either the row is enabled or count
        // is exactly 1. For example, index 0 stays white even when enabled, and index 2 with count
        // 1 is tinted.
        val background = if ((enabledState.value || quesType.count == 1) && index != 0) {
            Color(0xffeef2f4)
        } else {
            Color.White
        }
        Row(
            modifier = Modifier
                .background(background, ItemShape),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The empty contentDescription gives the icon no spoken label.
            Icon(
                painter = painterResource(id = R.drawable.ic_reduce_view),
                contentDescription = "",
                tint = ThemeColors.ColorSkyBlue
            )
        }
    }
}
