/*
 * Builds the indicator for a tab row bound to a pager. pagerTabIndicatorOffset moves a rounded
 * blue Surface under the pager's current tab. Its height, width, corner and side insets all come
 * from dimension resources. The function returns a composable lambda rather than being composable
 * itself, so it can be passed straight in as an indicator argument.
 */
package teldetix.home

import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.dimensionResource
import app.filter2.pagerTabIndicatorOffset
import app.ui.theme.ThemeColors

fun SchoolPaperTabIndicator(tabState: PagerState): @Composable (List<TabPosition>) -> Unit = { tabPositions ->
    val cornerSize = dimensionResource(2131166168)
    val indicatorCorner = RoundedCornerShape(cornerSize)
    // Indicator placed under the current tab, sized and inset by dimension resources
    val modifier = pagerTabIndicatorOffset(tabState, tabPositions)
        .height(dimensionResource(2131166501))
        .width(dimensionResource(2131166235))
        .padding(
            start = dimensionResource(2131166280),
            end = dimensionResource(2131165946)
        )
    Surface(
        modifier = modifier.wrapContentSize(Alignment.BottomCenter),
        shape = indicatorCorner,
        color = ThemeColors.KtBlue,
    ) {}
}
