package teldetix.home

import OooOo.o00O000o_2
import OooOo.o0OOO0o_2
import androidx.compose.foundation.pager.PagerState
import OoooOO0.o00OOO00_2
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.platform.o00OO000_2
import androidx.compose.ui.res.dimensionResource
import app.ui.theme.ThemeColors

/**
 * Returns a composable that a tab row calls with its tab positions; dimension resources are
 * resolved on every call.
 */
fun SchoolPaperTabIndicator(tabState: PagerState): @Composable (List<TabPosition>) -> Unit = { tabPositions ->
    val cornerSize = dimensionResource(2131166168)
    val indicatorCorner = RoundedCornerShape(cornerSize)
    // Indicator placed under the current tab, sized and inset by dimension resources
    val modifier = o00O000o_2.OooOOOO(
        o00O000o_2.OooO(
            o00OO000_2.OooO0O0(tabState, tabPositions),
            dimensionResource(2131166501).value
        ),
        dimensionResource(2131166235).value
    ).padding(
        start = dimensionResource(2131166280),
        end = dimensionResource(2131165946)
    )
    Surface(
        modifier = modifier.then(o0OOO0o_2(o00OOO00_2.OooO00o_2.OooOOOO, NoInspectorInfo)),
        shape = indicatorCorner,
        color = ThemeColors.KtBlue,
    ) {}
}
