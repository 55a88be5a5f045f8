/*
 * Holds two reusable composable lambdas. The first embeds an inflated Android view in a lazy list
 * item. The second draws a fixed bold white label at 16sp for a row-shaped slot such as a button's
 * content.
 */
package paper.ui.photozujuan

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.theme.ThemeColors

internal object ComposableSingletons {
    /**
     * Each time it is composed, AndroidView calls inflateContextView to create the view, so the
     * item shows that layout resource.
     */
    var `lambda-1`: @Composable LazyItemScope.() -> Unit = {
        AndroidView(
            factory = ::inflateContextView
        )
    }
    /**
     * Declared var like the first lambda, so other code can replace it. Weight 600 renders
     * semi-bold.
     */
    var `lambda-2`: @Composable RowScope.() -> Unit = {
        Text(
            text = "重新搜题",
            color = ThemeColors.ColorWhite,
            fontSize = 16.sp,
            fontWeight = FontWeight(600)
        )
    }
}
