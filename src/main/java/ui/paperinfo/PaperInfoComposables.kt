/*
 * Holds reusable composable lambdas for a paper info screen: a three-column header row, the label
 * inside a button, and the item shown when a lazy list is empty. Each lambda's receiver scope
 * means it can only be invoked inside a Row or a lazy list item.
 */
package ui.paperinfo

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.ui.theme.ThemeColors
import com.callalio.paper.R

/**
 * As an object, each lambda is created once and shared by every caller.
 */
internal object PaperInfoComposables {
    // Header row of the question table
    val columnContent: @Composable () -> Unit = {
        Row(
            modifier = Modifier
                .height(dimensionResource(R.dimen.dp_10))
                .fillMaxWidth()
        ) {
            // Fixed width, taken from the same dimension resource as the row height.
            Text(
                text = "题号",
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .width(dimensionResource(R.dimen.dp_10)),
                textAlign = TextAlign.Center
            )
            // Fixed width, so the second column lines up with the rows beneath it.
            Text(
                text = "难度",
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .width(dimensionResource(R.dimen.dp_46)),
                textAlign = TextAlign.Center
            )
            // weight(1f) takes whatever width the two fixed columns leave, because the row fills
            // the available width.
            Text(
                text = "知识点",
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .weight(1f),
                textAlign = TextAlign.Center
            )
        }
    }

    /**
     * Converting the dp dimension with the current density keeps the rendered text at that dp size
     * whatever the user's font scale is.
     */
    val buttonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = "生成试卷",
            color = ThemeColors.ColorWhite,
            fontSize = with(LocalDensity.current) { dimensionResource(R.dimen.dp_17).toSp() },
            fontWeight = FontWeight.SemiBold,
        )
    }

    /**
     * Passes its LazyItemScope receiver through unused and delegates entirely to
     * PaperInfoEmptyItem.
     */
    val emptyItemContent: @Composable LazyItemScope.() -> Unit = {
        PaperInfoEmptyItem()
    }
}
