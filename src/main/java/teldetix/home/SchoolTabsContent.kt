/*
 * Draws two tabs bound to a pager. The tab whose index equals the pager's current page is
 * selected, and tapping a tab starts an animated scroll to that page in the given coroutine scope.
 * TeldeTixTabContent renders each tab's label, with one text style for the selected tab and
 * another for the rest, while the tab itself has fixed selected and unselected content colors.
 */
package teldetix.home

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Tab
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import com.callalio.paper.R
import kotlinx.coroutines.CoroutineScope
import theme.ColorGray
import theme.ColorTeal

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SchoolTabsContent(dataSource:PagerState,coroutineScope:CoroutineScope){
    // Dimension resources are in dp, so they are converted to sp through the current density
    // before being used as font sizes.
    val fontSize = with(LocalDensity.current) {
        dimensionResource(R.dimen.sw10).toSp()
    }
    val fontSize12 = with(LocalDensity.current) {
        dimensionResource(R.dimen.sw12).toSp()
    }
    val selectColor = ColorTeal
    val selectStyle =
        TextStyle(
            color = selectColor,
            fontSize = fontSize
        )
    val unSelectColor = ColorGray
    val unSelectStyle =
        TextStyle(
            color =
            unSelectColor,
            fontSize = fontSize12
        )
    // The array order fixes the page each tab targets: index 0 goes to pager page 0 and index 1 to
    // page 1.
    arrayOf("名校试卷","名校推荐").forEachIndexed{index, title ->
        Tab(modifier = Modifier.height(
            dimensionResource(
                R.dimen.sw5
            )
        ).padding(
            end = dimensionResource(
                R.dimen.sw0
            )
        ),selected = index == dataSource.currentPage, onClick = PaperHomeLaunch(
            coroutineScope,
            dataSource, index
        ),
            selectedContentColor = Color(
                0xFF454545,
            ),
            unselectedContentColor = Color(
                0xFF888888,
            )
        ){
            TeldeTixTabContent(
                tabTitle =
                title,
                tabIndex = index,
                selectedTab = dataSource,
                unselectedStyle = unSelectStyle,
                selectedStyle = selectStyle
            ).Content(this)
        }
    }
}
