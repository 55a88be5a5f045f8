/*
 * Holds a composable label with fixed text in white at 16sp and weight 600. Its RowScope receiver
 * lets it serve as a button's content.
 */
package paper.ui.photozujuan

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.theme.ThemeColors

internal object SubmitButtonComposables {
    /**
     * Declared var, so other code can swap the stored lambda.
     */
    var `lambda-1`: @Composable RowScope.() -> Unit = {
        Text(
            text = "提交认证",
            color = ThemeColors.ColorWhite,
            fontSize = 16.sp,
            fontWeight = FontWeight(600)
        )
    }
}
