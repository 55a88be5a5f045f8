/*
 * Draws a full-width, clickable header row for a lazy list item. It places a medium-weight
 * question-type title at the start and a settings label with an icon at the end, and SpaceBetween
 * pushes the two apart.
 */
package ui.paperinfo

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import theme.AppColors

@Composable
fun LazyItemScope.PaperInfoHeaderContent(
    viewModel: PaperInfoHomeViewModel,
    onClick: () -> Unit
) {
    // Modifier order matters here. Because clickable comes first, the whole row, including the
    // outer top gap, is the tap target. The first padding sits outside the background, so that gap
    // is not painted. The second padding insets the content inside the painted area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(top = dimensionResource(2131166058))
            .background(AppColors.Background)
            .padding(
                top = dimensionResource(2131166280),
                start = dimensionResource(2131166169),
                end = dimensionResource(2131166169),
                bottom = dimensionResource(2131166002)
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "题型",
            color = AppColors.TitleText,
            fontSize = with(LocalDensity.current) { dimensionResource(2131167503).toSp() },
            fontWeight = FontWeight(500)
        )
        // The nested row keeps the label and icon together as one group at the end, both centred
        // vertically.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = "设置",
                modifier = Modifier.padding(end = dimensionResource(2131166058)),
                color = AppColors.SecondaryText,
                fontSize = with(LocalDensity.current) { dimensionResource(2131167496).toSp() }
            )
            // The icon takes its width and height from two separate dimension resources.
            Image(
                painter = painterResource(2131231038),
                contentDescription = "",
                modifier = Modifier
                    .width(dimensionResource(2131165834))
                    .height(dimensionResource(2131166069))
            )
        }
    }
}
