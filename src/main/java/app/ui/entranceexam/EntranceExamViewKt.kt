/*
 * Builds an exam-paper browsing screen in Compose. The home view requests exam pages when it first
 * enters composition, then shows a title banner, an optional region row, a tab row and a
 * horizontal pager of paper lists, with a modal bottom sheet for picking a region. Its state lives
 * in FilterViewModel: filter items feed the region row and the region selector, tabs feed the tab
 * row and pager, and pageMap supplies each tab's paper groups keyed by the tab's placeholder. The
 * tab row, the pager and the view model's currentTab are kept in step by two effects, while the
 * remaining composables are leaf views that draw an empty placeholder, a paper group, the banner
 * and the sheet's region grid.
 */
package app.ui.entranceexam

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import api.GaoKaoApi
import com.callalio.common.base.BaseActivity
import com.callalio.common.bean.kt.FilterItemBean
import com.callalio.main.bean.GaoKaoPageBean
import com.callalio.main.bean.GaoKaoSubjectBean
import kotlinx.coroutines.launch
import network.ApiClient
import util.click
import widget.FilterItemView
import widget.FlowLayout
import widget.TitleBar
import kotlin.math.max

/**
 * Entry screen, where columnCount picks the exam type. A value of 0 shows the region row and
 * requests type 17, and any other value requests 18. The same value goes to YearTitle, where only
 * 1 selects the blue 高考 banner.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
fun EntranceExamHomeView(columnCount: Int) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val viewModel: FilterViewModel = viewModel()
    // Written on every recomposition, before the load effect below reads it, so the request uses
    // this call's columnCount rather than a value left in the view model.
    viewModel.state.selectedIndex.value = columnCount

    val items = viewModel.state.filterItems
    val pagerState = rememberPagerState(initialPage = 0)
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )

    // Keyed on Unit, so the request runs once when the screen enters composition and is not
    // repeated here when the region or location changes later. The response is handed to
    // ExamPageObserver together with the view model.
    LaunchedEffect(Unit) {
        ApiClient.create(GaoKaoApi::class.java)
            .getExamPages(
                viewModel.regionId.value,
                // 0 为中考(17)，否则为高考(18)
                if (viewModel.state.selectedIndex.value == 0) 17 else 18,
                viewModel.located.value
            )
            .subscribe(ExamPageObserver(viewModel))
    }

    ModalBottomSheetLayout(
        sheetContent = {
            Box(modifier = Modifier.fillMaxWidth()) {
                // Picking a region updates the view model and then hides the sheet, while the
                // switch icon only hides it. The index argument is ignored here.
                RegionSelector(
                    isLocating = viewModel.located.value,
                    regions = items,
                    onSelectRegion = { _, region ->
                        viewModel.selectRegion(region)
                        scope.launch { sheetState.hide() }
                    },
                    onSwitchRegion = { scope.launch { sheetState.hide() } }
                )
            }
        },
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
    ) {
        // The message is shown and then cleared so the next recomposition does not show it again.
        // The cast requires the hosting context to be a BaseActivity, otherwise it throws
        // ClassCastException.
        if (!viewModel.state.toastMessage.value.isBlank()) {
            (LocalContext.current as BaseActivity).showToast(viewModel.state.toastMessage.value)
            viewModel.state.toastMessage.value = ""
        }
        Column {
            YearTitle(columnCount)
            if (columnCount == 0) {
                // Tapping this row opens the region sheet, and the row exists only when
                // columnCount is 0.
                Row(
                    modifier = Modifier
                        .padding(start = 15.dp, top = 15.dp, bottom = 10.dp)
                        .click { scope.launch { sheetState.show() } }
                ) {
                    // Falls back to the first region when none is flagged selected; with an empty
                    // list the label shows only its prefix.
                    val selected = items.firstOrNull { it.selected } ?: items.firstOrNull()
                    Text(text = "当前地区：" + (selected?.placeholder ?: ""))
                    Image(
                        painter = painterResource(2131231346),
                        contentDescription = "",
                        modifier = Modifier
                            .align(Alignment.Bottom)
                            .padding(start = 6.dp, bottom = 2.dp)
                    )
                }
            }
            val tabs = viewModel.state.tabs
            // indexOfFirst returns -1 when no tab is flagged, and max clamps that to 0 so the row
            // always gets a valid index.
            val selectedTab = max(0, tabs.indexOfFirst { it.selected })
            // Together with the next effect this keeps the pager and the view model in step. A
            // change to currentTab scrolls the pager, and the page the pager settles on after a
            // swipe or tab click is written back to currentTab. That write-back restarts this
            // effect, but its scroll then targets the page already shown, so the two do not loop.
            LaunchedEffect(viewModel.currentTab.value) {
                pagerState.scrollToPage(viewModel.currentTab.value)
            }
            LaunchedEffect(pagerState.settledPage) {
                viewModel.currentTab.value = pagerState.settledPage
            }
            // The row scrolls to selectedTab, taken from the tabs' selected flags, while the
            // highlighted tab and the indicator follow the pager's currentPage.
            ScrollableTabRow(
                selectedTabIndex = selectedTab,
                modifier = Modifier
                    .height(48.dp)
                    .background(Color(0xFFFF0000)),
                backgroundColor = Color.White,
                contentColor = Color.White,
                edgePadding = 0.dp,
                indicator = { tabPositions ->
                    if (pagerState.currentPage < tabPositions.size) {
                        // Drawn only when the pager page has a matching tab position, so with
                        // three tabs and currentPage 3 no indicator is drawn rather than indexing
                        // past the list.
                        TabRowDefaults.Indicator(
                            Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage])
                        )
                    }
                },
                tabs = {
                    tabs.forEachIndexed { index, tab ->
                        Tab(
                            selected = pagerState.currentPage == index,
                            onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                            text = { Text(text = tab.placeholder ?: "") }
                        )
                    }
                }
            )
            Spacer(
                modifier = Modifier
                    .padding(top = 5.dp)
                    .height(0.5.dp)
                    .fillMaxWidth()
                    .background(Color(0xFFF5F6F6))
            )
            // Pages are looked up by the tab's placeholder text, so two tabs with the same
            // placeholder show the same list. A tab whose placeholder has no entry gets an empty
            // list and shows EmptyContent.
            val pageMap = viewModel.state.pageMap
            // pageCount follows tabs.size, so the pager has no pages until tabs are present in
            // state.
            HorizontalPager(
                pageCount = tabs.size,
                modifier = Modifier.weight(1f),
                state = pagerState,
                verticalAlignment = Alignment.Top
            ) { page ->
                val pages = pageMap[tabs[page].placeholder].orEmpty()
                if (pages.isEmpty()) {
                    EmptyContent()
                } else {
                    LazyColumn {
                        // Each paper group in the tab's list is rendered as one PaperItem.
                        items(pages) { pageBean ->
                            PaperItem(item = pageBean, onItemClick = { })
                        }
                    }
                }
            }
        }
    }
}

/**
 * Full-size, centred placeholder image with the "暂无内容" text, shown for a tab with no paper groups.
 */
@Composable
fun EmptyContent() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(painter = painterResource(2131231254), contentDescription = "")
        Text(
            text = "暂无内容",
            modifier = Modifier.padding(top = 10.dp),
            color = Color.Gray,
            fontSize = 16.sp
        )
    }
}

/**
 * Renders a lazy column holding three 10dp spacers and nothing else.
 */
@Composable
fun PageList() {
    val context = LocalContext.current
    LazyColumn {
        items(3) {
            Spacer(Modifier.height(10.dp))
        }
    }
}

/**
 * One paper group: its name, its description when non-blank, then its papers as chips laid out by
 * FlowLayout. Each chip is wrapped to a fixed width so that about three fit per row, and clicking
 * a chip passes that paper's bean to onItemClick.
 */
@Composable
fun PaperItem(
    item: GaoKaoPageBean,
    onItemClick: (GaoKaoSubjectBean) -> Unit
) {
    val screenWidth = LocalConfiguration.current.screenWidthDp
    // Integer dp arithmetic, so a 360dp-wide screen gives (360 - 60) / 3 = 100dp per chip. On a
    // 411dp screen it is 351 / 3 = 117dp, with the remainder dropped.
    val imageWidth = (screenWidth - 60) / 3 // 减去horizontal padding和item间距

    // The outer Column stacks the padded text block above the flow layout of papers.
    Column {
    Column(modifier = Modifier.padding(horizontal = 15.dp)) {
        Text(
            text = item.name,
            modifier = Modifier.padding(top = 15.dp),
            color = Color.Black,
            fontSize = 15.sp
        )

        // 描述
        if (!item.description.isBlank()) {
            Text(
                text = item.description,
                modifier = Modifier.padding(top = 15.dp, bottom = 7.5.dp),
                color = Color(0xFF9F9F9F),
                fontSize = 12.sp
            )
        }
    }

    FlowLayout(
        modifier = Modifier.padding(horizontal = 15.dp, vertical = 10.dp),
        horizontalSpacing = 15.dp,
        verticalSpacing = 15.dp
    ) {
        item.papers.forEach { bean ->
            Row(modifier = Modifier.width(imageWidth.dp)) {
                // Each paper is adapted into a FilterItemBean built from its name, valid flag and
                // id, so that FilterItemView can draw it.
                FilterItemView(
                    item = FilterItemBean(bean.name, bean.valid, null, bean.id, bean.name),
                    onClick = { onItemClick(bean) }
                )
            }
        }
    }
    }
}

/**
 * Draws a title bar above a coloured banner. Year 1 gives a transparent bar with no back handler,
 * a blue banner, the 高考 wording and one image. Any other value gives a non-transparent bar with an
 * empty back handler, a green banner, the 中考 wording and the other image.
 */
@Composable
fun YearTitle(year: Int) {
    TitleBar(
        title = "",
        transparent = year == 1,
        onBack = if (year == 1) null else ({ })
    )
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(68.dp)
            .background(if (year == 1) Color.Blue else Color(0xFF15AD8F))
    ) {
        Text(
            text = "样例站历年" + (if (year == 1) "高考" else "中考") + "真题汇总",
            modifier = Modifier.padding(start = 15.dp, top = 8.5.dp),
            color = Color.White,
            fontSize = 18.sp
        )
        Image(
            painter = painterResource(if (year == 1) 2131231708 else 2131231709),
            contentDescription = "",
            modifier = Modifier
                .padding(end = 23.dp)
                .width(60.dp)
                .height(53.5.dp)
                .align(Alignment.TopEnd)
        )
    }
}

/**
 * Bottom-sheet body with a title and close icon, then the current region (or a notice when
 * location is unavailable), then a three-column grid of regions to switch to. isLocating chooses
 * between those two middle views and also decides whether the selected region is left out of the
 * grid.
 */
@Composable
fun RegionSelector(
    isLocating: Boolean,
    regions: List<FilterItemBean>,
    onSelectRegion: (Int, FilterItemBean) -> Unit,
    onSwitchRegion: () -> Unit
) {
    val configuration = LocalConfiguration.current
    var screenWidthDp = configuration.screenWidthDp
    // Takes 80% of the screen height, so an 800dp-tall screen gives a 640dp sheet.
    val sheetHeight = (configuration.screenHeightDp * 0.8).toFloat()
    Column(
        modifier = Modifier
            .wrapContentHeight(Alignment.CenterVertically)
            .height(sheetHeight.dp)
            .background(Color.White)
    ) {
        // 标题
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 26.dp, bottom = 15.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "地区选择",
                modifier = Modifier.wrapContentSize(),
                color = Color.Black,
                fontSize = 18.sp,
                textAlign = TextAlign.Center
            )
            Icon(
                painter = painterResource(2131231144),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(start = 0.dp, top = 0.dp, end = 15.dp, bottom = 0.dp)
                    .click { onSwitchRegion() }
                    .width(14.dp)
                    .height(9.dp),
                tint = Color.Black
            )
        }

        Text(
            text = "当前所处地区",
            modifier = Modifier.padding(15.dp),
            color = Color(0xFF3B3B3B),
            fontSize = 14.sp
        )

        val selectedRegion = regions.firstOrNull { it.selected } ?: regions.firstOrNull()
        if (isLocating) {
            // Uses the same width rule as PaperItem's chips, so a 360dp screen gives (360 - 60) /
            // 3 = 100dp for the current-region chip.
            screenWidthDp -= 60
            Box(
                modifier = Modifier
                    .padding(start = 15.dp)
                    .width((screenWidthDp / 3).dp)
            ) {
                // With an empty region list, a blank bean is shown in place of a region.
                FilterItemView(
                    item = selectedRegion ?: FilterItemBean("", true, null, "", ""),
                    onClick = {}
                )
            }
        } else {
            Text(
                text = "无法获取当前位置信息",
                modifier = Modifier.padding(start = 15.dp),
                color = Color.Gray,
                fontSize = 13.sp
            )
        }

        // 切换地区入口
        Text(
            text = "切换地区",
            modifier = Modifier.padding(start = 15.dp, top = 26.dp, bottom = 5.dp),
            color = Color(0xFF3B3B3B),
            fontSize = 14.sp
        )

        // 已定位时不重复展示当前选中的地区
        val regionList = if (isLocating) regions.filter { !it.selected } else regions
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(15.dp)
        ) {
            // The index handed to onSelectRegion is the position in regionList, which after
            // filtering can differ from the position in regions. With regions [A, B, C] and B
            // selected while located, tapping C passes index 1.
            items(regionList.size) { index ->
                FilterItemView(
                    item = regionList[index],
                    onClick = { onSelectRegion(index, regionList[index]) }
                )
            }
        }
    }
}
