/*
 * Builds a search-record screen with a toolbar, a caption naming the current subject, a two-tab
 * row and a two-page pager. The pager state decides which tab is selected. Tab clicks scroll the
 * pager, and each page change is written back to viewModel.tabIndex. That value also sets the
 * starting page, so a newly composed screen opens on the last recorded page. Each page shows a
 * PhotoRecordListView bound to its own status and to the view model's loadMore and refresh calls
 * with that page's index.
 */
package paper.ui.photozujuan

import android.app.Activity
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.compose.CommonToolbarView
import app.ui.theme.ThemeColors
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PhotoSearchRecordView() {
    // viewModel() returns the instance scoped to the current owner, so recompositions reuse the
    // same state.
    val viewModel: PhotoRecordViewModel = viewModel()
    val firstStatus = viewModel.firstStatus
    val secondStatus = viewModel.secondStatus
    // Plain concatenation with no separator: a studyLevel of "A" and a subject of "B" shows "AB".
    val keyword = viewModel.studyLevel.value + viewModel.subject.value
    // initialPage is only read when the pager state is first remembered, so later writes to
    // tabIndex do not move the pager.
    val pagerState = rememberPagerState(initialPage = viewModel.tabIndex.value)
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    Column {
        CommonToolbarView("搜索记录")
        Text(
            text = "当前学科：$keyword",
            modifier = Modifier.padding(start = 15.dp, top = 15.dp),
            color = Color(0xFF666666),
            fontSize = 14.sp,
            fontWeight = FontWeight(400)
        )
        // Converts the dimension to sp with the current density, so the tab text size follows the
        // dimension resource.
        val normalFontSize = with(LocalDensity.current) { dimensionResource(2131167500).toSp() }
        val selectedFontSize = with(LocalDensity.current) { dimensionResource(2131167503).toSp() }
        // Binding selectedTabIndex to currentPage lets a swipe in the pager update the tab
        // highlight as well.
        TabRow(
            selectedTabIndex = pagerState.currentPage,
            modifier = Modifier.height(dimensionResource(2131166724)),
            backgroundColor = ThemeColors.ColorTabBackground,
            contentColor = ThemeColors.ColorTabBackground,
            indicator = { tabPositions ->
                // Short rounded bar centred under the current page's tab
                Surface(
                    modifier = Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage])
                        .height(dimensionResource(2131166501))
                        .wrapContentWidth()
                        .width(dimensionResource(2131166235)),
                    shape = RoundedCornerShape(1.5.dp),
                    color = ThemeColors.ColorTabIndicator
                ) {}
            }
        ) {
            // Both styles are created once per TabRow content pass and shared by the two tabs.
            val normalStyle = TextStyle(color = ThemeColors.ColorTabText, fontSize = normalFontSize)
            val selectedStyle = TextStyle(color = ThemeColors.ColorTabTextSelected, fontSize = selectedFontSize)
            // The array index is used as the page index, so this order must match the pager's page
            // 0 and else branches.
            arrayOf("单题", "整页").forEachIndexed { index, title ->
                Tab(
                    selected = index == pagerState.currentPage,
                    onClick = {
                        scope.launch { pagerState.animateScrollToPage(index) }
                    },
                    selectedContentColor = Color(0xFF454545),
                    unselectedContentColor = Color(0xFF888888)
                ) {
                    Text(
                        text = title,
                        style = if (pagerState.currentPage == index) selectedStyle else normalStyle
                    )
                }
            }
        }
        // Keyed on currentPage, so the effect restarts on every page change, whether it came from
        // a swipe or a tab click.
        LaunchedEffect(pagerState.currentPage) {
            viewModel.tabIndex.value = pagerState.currentPage
        }
        // pageCount must stay equal to the number of tab titles, or tabPositions[currentPage] can
        // index past the tabs; weight(1f) gives the pager the height left under the tabs.
        HorizontalPager(
            pageCount = 2,
            modifier = Modifier.weight(1f),
            state = pagerState,
            verticalAlignment = Alignment.Top
        ) { page ->
            if (page == 0) {
                // Page 0 passes index 0 to loadMore and refresh, matching firstStatus.
                PhotoRecordListView(
                    firstStatus, 150, true,
                    {
                        viewModel.loadMore(0)
                    },
                    {
                        viewModel.refresh(0)
                    },
                    onItemClick = {
                        itemClick(it, context as Activity?)
                    },
                    recommendOptionsClick = {
                        recommedOptionClick(it, context as Activity?)
                    }
                )
            } else {
                // Every page other than 0 falls here, and it is bound to secondStatus and index 1.
                PhotoRecordListView(
                    secondStatus, 300, false,
                    {
                        viewModel.loadMore(1)
                    },
                    {
                        viewModel.refresh(1)
                    },
                    onItemClick = {
                        itemClick(it, context as Activity?)
                    },
                    recommendOptionsClick = {
                        recommedOptionClick(it, context as Activity?)
                    }
                )
            }
        }
    }
}
