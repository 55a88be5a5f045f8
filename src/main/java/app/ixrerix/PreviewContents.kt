/*
 * Supplies the preview list item, which hosts an inflated Android view, and the label of the
 * confirm-change button.
 */
package app.ixrerix

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.theme.ThemeColors

internal object PreviewContents {
    /**
     * Returns the same stored lambda on each read.
     */
    val previewItem get() = previewItemLambda


    /**
     * There is no update block, so ChapterLayoutInflater builds the view and nothing here
     * refreshes it afterwards.
     */
    val previewItemLambda: @Composable LazyItemScope.() -> Unit = {
        AndroidView(
            factory = ChapterLayoutInflater,
        )
    }

    /**
     * softWrap set to false keeps the label on a single line.
     */
    val changeButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = "确认换题",
            color = ThemeColors.ColorNavy,
            fontSize = with(LocalDensity.current) {
                // Turns the dimension resource into sp with the current density, here directly
                // rather than through ColorResolver.
                dimensionResource(R.dimen.font_14sp).toSp()
            },
            fontWeight = FontWeight.Normal,
            softWrap = false
        )
    }
}
