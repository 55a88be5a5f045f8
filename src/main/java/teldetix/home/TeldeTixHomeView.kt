/*
 * Builds the famous-school papers home screen in Jetpack Compose: school cards, paper cards, the
 * paged lists that show them, and an area picker shown in a modal bottom sheet. TeldeTixHomeView
 * gets the screen's TeldeTixHomeViewModel and collects its school and paper Paging flows. It
 * passes them, the sheet state and a shared selected-index holder to FilterPanelContent. When the
 * screen first appears, it restores saved filters from PreferenceUtil and starts the first paper
 * load. Every card and list reads shared state from that one view model, such as currentTypeId,
 * area, paperState and ipState. Area choices go back through pickArea together with an action
 * built from the sheet state.
 */
package teldetix.home

import android.text.SpannableString
import android.text.TextUtils
import android.widget.TextView
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.items
import coil.compose.AsyncImage
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.google.gson.reflect.TypeToken
import com.callalio.common.bean.PaperDetailResponse
import com.callalio.common.bean.kt.FamousSchoolBean
import com.callalio.common.bean.kt.FilterBean
import com.callalio.common.bean.kt.FilterItemBean
import com.callalio.common.bean.kt.IndividualPaperBean
import com.callalio.paper.activity.FamousSchoolHomeActivity
import kotlinx.coroutines.launch
import span.PaperTitleStyler
import storage.PreferenceUtil
import app.ui.theme.ThemeColors
import app.playback.JsonUtils
import util.PaperTypeGroups
import util.clickableItem
import java.lang.reflect.Type
import runtime.IdentityState

/**
 * 名校信息：校名、标签与试卷数量
 */
@Composable
fun SchoolItemCard(
    bean: FamousSchoolBean,
    viewModel: TeldeTixHomeViewModel,
    onTitleClick: (IndividualPaperBean) -> Unit,
) {
    // Shows the school name with a coloured tag chip on one row, and the paper count for the
    // current type beneath it; onTitleClick is never called here.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.padding(start = dimensionResource(2131166102))) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The chip colours depend only on the tag id. Ids "23" and "24" each have their
                // own background and text pair. Any other id, including an empty one, gets the
                // third pair, so color1 and color2 are always reassigned before use.
                var color1 = Color(0)
                var color2 = Color(0)
                val tagId = bean.tag.id
                if (tagId == "23") {
                    color1 = Color(0xFFFFEEC6)
                    color2 = Color(0xFFC44E0F)
                } else if (tagId == "24") {
                    color1 = Color(0xFFFFDFCC)
                    color2 = Color(0xFFDF480D)
                } else {
                    color1 = Color(0xFFD8F1FF)
                    color2 = Color(0xFF2877FF)
                }
                // 优先使用简称，超过 15 个字符时截断
                var displayTitle = if (!bean.shortName.isNullOrEmpty()) bean.shortName else bean.name
                // A title of more than 15 characters keeps its first 15 and gets "..." added. A
                // 20-character name shows as 18 characters, and a title of exactly 15 characters
                // is shown whole.
                if (displayTitle.length > 15) {
                    // substring(0, 15) needs the length to be above 15, and the guard makes sure
                    // of that. The chosen title comes from a non-empty shortName, otherwise from
                    // name.
                    displayTitle = displayTitle.substring(0, 15) + "..."
                }
                Text(
                    text = displayTitle,
                    modifier = Modifier.padding(end = dimensionResource(2131165612)),
                    color = ThemeColors.TextPrimary,
                    fontSize = with(LocalDensity.current) { dimensionResource(2131167503).toSp() },
                )
                Text(
                    text = bean.tag.name,
                    modifier = Modifier
                        .background(color1, RoundedCornerShape(dimensionResource(2131165991)))
                        .padding(
                            horizontal = dimensionResource(2131165612),
                            vertical = dimensionResource(2131166279),
                        ),
                    color = color2,
                    fontSize = with(LocalDensity.current) { dimensionResource(2131167492).toSp() },
                )
            }
            // The counts map is keyed by the type id as a string, so type 3 looks up "3". A school
            // with no entry for the current type shows 共0套, not an error.
            val countText = bean.paperCounts[viewModel.currentTypeId().toString()] ?: 0
            Text(
                text = "共${countText}套",
                color = Color(0xFF999999),
                fontSize = with(LocalDensity.current) { dimensionResource(2131167496).toSp() },
            )
        }
    }
}

/**
 * 可切换的地区网格，排除当前所在或已设置的地区
 */
@Composable
fun AreaFilterGrid(
    viewModel: TeldeTixHomeViewModel,
    popList: FilterBean,
    areaId: String,
    showAll: Boolean = false,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    chooseCallback: (String, String) -> Unit,
) {
    // Both preferences are read directly during composition without remember, so each
    // recomposition reads the current stored values again.
    val ipRecommend = PreferenceUtil.getBoolean("IP_RECOMMEND", true)
    val selectedAreaId = PreferenceUtil.getString("AREA_ID")

    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(
            start = dimensionResource(2131166002),
            top = dimensionResource(2131166169),
            end = dimensionResource(2131166002),
            bottom = dimensionResource(2131166169),
        ),
        userScrollEnabled = true,
    ) {
        // The filtering runs inside the grid's content lambda, so the lists are rebuilt whenever
        // that lambda runs again. Only one of the two lists is ever filled, and which one depends
        // on showAll.
        val list = ArrayList<FilterItemBean>()
        val editableList = ArrayList<FilterItemBean>()
        for (item in popList.items) {
            if (showAll) {
                // 使用定位地区时排除已选地区，否则排除已设置的地区并标记选中
                if (viewModel.ipState.value) {
                    // With location-based recommendation on, this leaves out only the view model's
                    // selected area. The selected flag is not touched in this branch.
                    val selectedArea = viewModel.area.selectedArea.value
                    if (selectedArea?.id != item.id) {
                        editableList.add(item)
                    }
                    continue
                }
                // This sets the flag on the FilterItemBean objects held by popList itself. The
                // change therefore stays on the shared beans after this composition ends.
                item.selected = item.id == selectedAreaId
                if (item.id != selectedAreaId) {
                    editableList.add(item)
                }
                continue
            }
            // Without showAll, the current areaId is left out. For ids 1, 2 and 3 with areaId "2",
            // list holds 1 and 3.
            if (item.id != areaId) {
                list.add(item)
            }
        }
        // The order of the checks matters. showAll always uses editableList. Otherwise, with IP
        // recommendation off, the unfiltered popList.items are shown (all three ids in the
        // example), and only with it on is the filtered list used.
        val displayItems = if (showAll) {
            editableList
        } else if (!ipRecommend) {
            popList.items
        } else {
            list
        }
        // Tapping a cell reports both the id and the display name. The callback decides what to do
        // with them.
        items(displayItems) { buttonData ->
            Text(
                text = buttonData.name,
                modifier = Modifier.clickable { chooseCallback(buttonData.id, buttonData.name) },
                letterSpacing = letterSpacing,
            )
        }
    }
}

/**
 * 地区选择面板：当前地区与可切换的地区列表
 */
@Composable
fun AreaSelector(
    viewModel: TeldeTixHomeViewModel,
    itemClickListener: () -> Unit,
    chooseCallback: (String, String) -> Unit,
    onClick: () -> Unit,
    letterSpacing: TextUnit = TextUnit.Unspecified,
) {
    // Name and id fall back to empty strings when no area is selected. An empty areaId then
    // excludes nothing in AreaFilterGrid.
    val popList = viewModel.area.areaFilterList
    val areaName = viewModel.area.selectedArea.value?.name ?: ""
    val areaId = viewModel.area.selectedArea.value?.id ?: ""

    // These preference values choose which header branch is shown and whether the grid shows the
    // full list. They are read again on every recomposition.
    val ipRecommend = PreferenceUtil.getBoolean("IP_RECOMMEND", true)
    val isLoggedIn = PreferenceUtil.getBoolean("LOGGED_IN", false)
    val areaSettingId = PreferenceUtil.getString("AREA_ID")

    Column(
        modifier = Modifier
            .wrapContentHeight(Alignment.CenterVertically)
            .background(ThemeColors.Background)
    ) {
        // The title is centred across the full width. The close icon is aligned to the end of the
        // same Box, so it overlays the title row and does not push it aside.
        Box(contentAlignment = Alignment.Center) {
            Text(
                text = "地区选择",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        0.dp,
                        dimensionResource(2131166435),
                        0.dp,
                        dimensionResource(2131166102),
                    ),
                color = ThemeColors.TextPrimary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
            // The icon only calls itemClickListener. In TeldeTixHomeView that listener hides the
            // sheet.
            Icon(
                painter = painterResource(2131231144),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(0.dp, 0.dp, dimensionResource(2131166280), 0.dp)
                    .clickable { itemClickListener() }
                    .width(dimensionResource(2131166146))
                    .height(dimensionResource(2131166035)),
                tint = ThemeColors.TextPrimary,
            )
        }
        // The set-area branch needs a logged-in user and a stored AREA_ID that parses to an
        // integer above 1. With AREA_ID "1" or an empty value, the screen falls through to the
        // current-location branch.
        if (isLoggedIn && !areaSettingId.isNullOrEmpty() && areaSettingId.toInt() > 1) {
            Text(
                text = "当前所设地区:",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        dimensionResource(2131166169),
                        dimensionResource(2131166169),
                        0.dp,
                        dimensionResource(2131166169),
                    ),
                color = ThemeColors.TextPrimary,
                fontSize = 14.sp,
                textAlign = TextAlign.Start,
            )
            Button(
                onClick = onClick,
                modifier = Modifier
                    .height(dimensionResource(2131166568))
                    .width(dimensionResource(2131166070))
                    .padding(start = dimensionResource(2131166169)),
                shape = RoundedCornerShape(dimensionResource(2131166202)),
                border = BorderStroke(0.4.dp, ThemeColors.Primary),
                colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFFF1FAFF)),
            ) {
                Text(
                    text = areaName,
                    color = ThemeColors.Primary,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium,
                    letterSpacing = letterSpacing,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                )
            }
        } else {
            Text(
                text = "当前所在地区:",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        dimensionResource(2131166169),
                        dimensionResource(2131166169),
                        0.dp,
                        dimensionResource(2131166169),
                    ),
                color = ThemeColors.TextPrimary,
                fontSize = 14.sp,
                textAlign = TextAlign.Start,
            )
            // With IP recommendation off, no area button is drawn. A text explains that the
            // location is not available.
            if (ipRecommend) {
                Button(
                    onClick = onClick,
                    modifier = Modifier
                        .height(dimensionResource(2131166568))
                        .width(dimensionResource(2131166070))
                        .padding(start = dimensionResource(2131166169)),
                    shape = RoundedCornerShape(dimensionResource(2131166202)),
                    border = BorderStroke(0.4.dp, ThemeColors.Primary),
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFFF1FAFF)),
                ) {
                    Text(
                        text = areaName,
                        color = ThemeColors.Primary,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium,
                        letterSpacing = letterSpacing,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                    )
                }
            } else {
                // This text replaces the button, so in this state there is nothing to tap for the
                // current area.
                Text(
                    text = "无法获取当前位置信息",
                    modifier = Modifier.padding(start = dimensionResource(2131166169)),
                    color = ThemeColors.TextSecondary,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium,
                    letterSpacing = letterSpacing,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                )
            }
        }
        Text(
            text = "切换地区:",
            modifier = Modifier
                .fillMaxWidth()
                .padding(dimensionResource(2131166169), dimensionResource(2131166169), 0.dp, 0.dp),
            color = ThemeColors.TextPrimary,
            fontSize = 14.sp,
            textAlign = TextAlign.Start,
        )
        // Only the first FilterBean in areaFilterList feeds the grid. A null or empty list leaves
        // the switch section with its label only.
        if (!popList.isNullOrEmpty()) {
            val areaPopupBean = popList[0]
            // This condition is the same as the header branch test, so the full editable list is
            // shown exactly when the set-area header is shown.
            val showAll = isLoggedIn && !areaSettingId.isNullOrEmpty() && areaSettingId.toInt() > 1
            AreaFilterGrid(
                viewModel = viewModel,
                popList = areaPopupBean,
                areaId = areaId,
                showAll = showAll,
                letterSpacing = TextUnit.Unspecified,
                chooseCallback = chooseCallback,
            )
        }
    }
}

/**
 * 名校试卷首页，地区选择通过底部弹窗展示
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
@Composable
fun TeldeTixHomeView(
    onSelectComplete: () -> Unit,
) {
    val viewModel: TeldeTixHomeViewModel = viewModel()
    // The pager starts on the page stored in the view model, so the page survives recreation of
    // this composable.
    val pagerState = rememberPagerState(initialPage = viewModel.currentPage.value)
    // Both flows are collected into LazyPagingItems here and handed down through ref to
    // FilterPanelContent, so the panel and its lists share one paging source each.
    val schools = viewModel.schoolFlow(0, false).collectAsLazyPagingItems()
    val papers = viewModel.paperFlow().collectAsLazyPagingItems()
    val scope = rememberCoroutineScope()
    // A value of -1 means no sheet content is chosen. The sheet draws AreaSelector only when the
    // value is 0, and the holder is passed to FilterPanelContent together with sheetState.
    val selectedIndex = remember { mutableStateOf(-1) }
    // skipHalfExpanded keeps the sheet either hidden or fully expanded, with no half-height stop.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
    )

    ModalBottomSheetLayout(
        sheetContent = {
            // A sheet of no height has no hidden anchor in the served material (1.0), which then fails.
            Box(modifier = Modifier.fillMaxWidth().heightIn(min = 1.dp)) {
                if (selectedIndex.value == 0) {
                    // The chosen name is dropped. pickArea gets only the id and an
                    // ItemSelectAction that holds this scope and the sheet state.
                    AreaSelector(
                        viewModel = viewModel,
                        itemClickListener = { scope.launch { sheetState.hide() } },
                        chooseCallback = { id, _ -> viewModel.pickArea(id, ItemSelectAction(scope, sheetState)) },
                        onClick = {},
                    )
                }
            }
        },
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(
            topStart = dimensionResource(2131166280),
            topEnd = dimensionResource(2131166280),
        ),
        content = {
            FilterPanelContent(viewModel, sheetState, scope, selectedIndex, pagerState, ref(schools), ref(papers))()
        },
    )

    // 首次进入时恢复保存的筛选条件并开始加载
    LaunchedEffect(Unit) {
        // The type id is read once, before the saved filters are applied, and that value is used
        // for the first load.
        val typeId = viewModel.currentTypeId()
        // The saved filters are a JSON object stored under this key. The Gson TypeToken gives the
        // string-to-string map type for parsing it.
        val filterPreference = PreferenceUtil.getString("TeldeTixHomeActivity_filter")
        val type: Type = object : TypeToken<MutableMap<String, String>>() {}.type
        val map = JsonUtils.fromJson(filterPreference, type) as MutableMap<String, String>?
        if (!map.isNullOrEmpty()) {
            // A missing, empty or unparsable filter entry leaves the view model's existing
            // filterMap as it is, instead of replacing it with an empty map.
            viewModel.filterMap = map
        }
        // The selected time is cleared and both loading flags are set before the request starts,
        // so the UI shows the loading state from the first frame.
        viewModel.area.selectedTime.value = null
        viewModel.area.isLoading.value = true
        viewModel.paperState.loadingMore.value = true
        // The load runs in viewModelScope, not in this effect's scope, so it keeps running if the
        // composable leaves composition.
        viewModel.viewModelScope.launch {
            viewModel.loadPaperList(typeId, 15)
        }
    }
}

/**
 * 试卷列表项：分割线与试卷详情
 */
@Composable
fun PaperItemCard(
    bean: PaperDetailResponse,
    paperViewModel: TeldeTixHomeViewModel,
    isSelected: Boolean = false,
    integer: Int? = 0,
) {
    val context = LocalContext.current
    Column {
        // A hairline divider at half a dp separates each paper card from the one above it.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(0.5.dp)
                .background(ThemeColors.DividerColor)
        )
        Row(
            modifier = Modifier
                .padding(top = dimensionResource(2131166058))
                .background(ThemeColors.Background)
        ) {
            // isSelected and integer are passed on unchanged. The title callback is a no-op,
            // because title taps go through the TextView click listener inside PaperDetailItem.
            PaperDetailItem(
                paperViewModel = paperViewModel,
                bean = bean,
                isSelected = isSelected,
                integer = integer,
                onTitleClick = {},
            )
        }
    }
}

/**
 * 名校分页列表
 */
@Composable
fun SchoolList(
    listState: LazyListState,
    viewModel: TeldeTixHomeViewModel,
    data: LazyPagingItems<FamousSchoolBean>,
) {
    Column {
        LazyColumn(state = listState) {
            // Paging gives null for placeholders that are not loaded yet. Those slots render
            // nothing.
            items(data) { item ->
                if (item != null) {
                    SchoolLogoItem(bean = item, viewModel = viewModel)
                }
            }
            // 根据分页加载状态追加加载中或失败的提示项
            when {
                // Only the first matching branch runs. A refresh in progress shows a spinner, and
                // a failed refresh shows the failure text only when there are no items to show.
                data.loadState.refresh is LoadState.Loading -> {
                    item { CircularProgressIndicator() }
                }
                data.loadState.refresh is LoadState.Error -> {
                    if (data.itemCount <= 0) {
                        item { Text(text = "加载失败") }
                    }
                }
                // This branch runs only when refresh is neither Loading nor Error. A failed next
                // page then appends the failure text below the items already loaded.
                data.loadState.append is LoadState.Error -> {
                    item { Text(text = "加载失败") }
                }
                data.loadState.append is LoadState.Loading -> {}
                data.loadState.refresh is LoadState.NotLoading -> {}
                data.loadState.append is LoadState.NotLoading -> {}
                data.loadState.append is LoadState.Error && data.loadState.refresh == LoadState.Loading -> {}
            }
        }
    }
}

/**
 * 试卷分页列表，支持下拉刷新
 */
@Composable
fun PaperList(
    listState: LazyListState,
    viewModel: TeldeTixHomeViewModel,
    data: LazyPagingItems<PaperDetailResponse>,
) {
    Column {
        // Pull-to-refresh calls refreshPapers on the view model. The indicator state starts as
        // false and is not tied to the paging load state here.
        SwipeRefresh(
            state = rememberSwipeRefreshState(false),
            onRefresh = { viewModel.refreshPapers() },
        ) {
            LazyColumn(state = listState) {
                // Null placeholder slots are skipped, as in SchoolList. Each loaded paper is drawn
                // with the default isSelected = false and integer = 0.
                items(data) { item ->
                    if (item != null) {
                        PaperItemCard(bean = item, paperViewModel = viewModel)
                    }
                }
            }
        }
    }
}

/**
 * 名校列表项：校徽与学校信息，点击进入名校主页
 */
@Composable
fun SchoolLogoItem(
    bean: FamousSchoolBean,
    viewModel: TeldeTixHomeViewModel,
) {
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .padding(top = dimensionResource(2131166058))
            .background(ThemeColors.Background)
            .clickableItem {
                // The whole row opens the school's home screen. bean.id is converted with toInt,
                // while the name is passed as is.
                FamousSchoolHomeActivity.start(context, bean.id.toInt(), bean.name)
            },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val logoUrl = bean.logo
        // A null or empty logo shows a bundled drawable. Otherwise Coil loads the URL with
        // AsyncImage at the same size and padding.
        if (logoUrl.isNullOrEmpty()) {
            Image(
                painter = painterResource(2131231136),
                contentDescription = "school_logo",
                modifier = Modifier
                    .size(dimensionResource(2131165768))
                    .padding(start = dimensionResource(2131166169)),
            )
        } else {
            AsyncImage(
                model = bean.logo,
                contentDescription = "",
                modifier = Modifier
                    .width(dimensionResource(2131165768))
                    .height(dimensionResource(2131165768))
                    .padding(start = dimensionResource(2131166169)),
            )
        }
        // The title callback passed here does nothing, so the row's own click is the only action
        // on a school.
        SchoolItemCard(bean = bean, viewModel = viewModel, onTitleClick = {})
    }
}

/**
 * 试卷详情：类型标签、标题、年级/浏览/题量，以及学校入口或日期
 */
@Composable
fun PaperDetailItem(
    paperViewModel: TeldeTixHomeViewModel,
    bean: PaperDetailResponse,
    isSelected: Boolean,
    integer: Int? = 0,
    onTitleClick: (IndividualPaperBean) -> Unit,
) {
    val context = LocalContext.current
    // The read-papers list is passed both to the title styler and to the click listener, so both
    // work on the same list.
    val papersList = paperViewModel.paperState.paperReadList
    Box(modifier = Modifier.fillMaxSize()) {
        Row(
            modifier = Modifier
                .padding(top = 0.dp)
                .background(ThemeColors.Background)
        ) {
            Box {
                var textColor = Color(0)
                var iconRes = 2131231104
                // The groups are checked in order and the first match wins. The first group and
                // any unmatched type keep the default icon with the primary colour, while the
                // other three groups each change both the icon and the colour.
                if (PaperTypeGroups.firstGroup.contains(bean.type.id)) {
                    textColor = ThemeColors.Primary
                } else if (PaperTypeGroups.secondGroup.contains(bean.type.id)) {
                    iconRes = 2131231107
                    textColor = ThemeColors.SecondGroupColor
                } else if (PaperTypeGroups.thirdGroup.contains(bean.type.id)) {
                    iconRes = 2131231106
                    textColor = ThemeColors.ThirdGroupColor
                } else if (PaperTypeGroups.fourthGroup.contains(bean.type.id)) {
                    iconRes = 2131231105
                    textColor = ThemeColors.FourthGroupColor
                } else {
                    textColor = ThemeColors.Primary
                }
                // The level name and the type name are drawn over this image inside the same Box,
                // at its top-end corner and at its centre.
                Image(
                    painter = painterResource(iconRes),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = dimensionResource(2131166169), end = dimensionResource(2131166102))
                        .size(dimensionResource(2131165835), dimensionResource(2131165992)),
                )
                Text(
                    text = bean.level.name,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(end = dimensionResource(2131166169)),
                    color = textColor,
                    fontSize = with(LocalDensity.current) { dimensionResource(2131167492).toSp() },
                    textAlign = TextAlign.Center,
                )
                Text(
                    text = bean.type.name,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(start = dimensionResource(2131165612)),
                    color = textColor,
                    fontSize = with(LocalDensity.current) { dimensionResource(2131167496).toSp() },
                    textAlign = TextAlign.Center,
                )
            }
            Column {
                // 标题：按听力、教辅属性添加前缀
                var title = SpannableString(bean.title)
                // With the audio flag, the title starts with 含听力, followed by 教辅 when the assist
                // flag is also set. An assist-only paper starts with 教辅. These prefixed strings
                // are what the styler receives, along with both flags.
                if (bean.isPaperAudio) {
                    title = if (bean.isPaperAssist) {
                        SpannableString("含听力教辅${bean.title}")
                    } else {
                        SpannableString("含听力${bean.title}")
                    }
                } else if (bean.isPaperAssist) {
                    title = SpannableString("教辅${bean.title}")
                }
                // factory creates the TextView once, while update runs again on each
                // recomposition. update therefore styles the title again, sets the text and
                // replaces the click listener, so the view always matches the current bean. Any
                // value styleTitle returns is ignored; the text shown is the same title object
                // passed to it.
                AndroidView(
                    factory = {
                        TextView(context).apply {
                            maxLines = 2
                            ellipsize = TextUtils.TruncateAt.END
                            PaperTitleStyler.styleTitle(
                                context, title, bean.id, papersList,
                                bean.isPaperAudio, bean.isPaperAssist
                            )
                            text = title
                        }
                    },
                    update = { tv ->
                        PaperTitleStyler.styleTitle(
                            context, title, bean.id, papersList,
                            bean.isPaperAudio, bean.isPaperAssist
                        )
                        tv.text = title
                        // A tap marks the paper read, restyles its title and opens the paper
                        // (PaperClickListener; in the subject [integer] when the card is selected).
                        tv.setOnClickListener(PaperClickListener(papersList, bean, context, IdentityState().apply { value = title }, tv, isSelected, integer))
                    },
                )
                Row(
                    modifier = Modifier.padding(top = dimensionResource(2131165612)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = bean.grade.name,
                        color = Color(0xFF999999),
                        fontSize = with(LocalDensity.current) { dimensionResource(2131167496).toSp() },
                    )
                    Spacer(
                        modifier = Modifier
                            .size(dimensionResource(2131166113), dimensionResource(2131166024))
                            .padding(horizontal = dimensionResource(2131165834))
                            .background(ThemeColors.TextSecondary)
                    )
                    Text(
                        text = "浏览${bean.readSum}",
                        color = Color(0xFF999999),
                        fontSize = with(LocalDensity.current) { dimensionResource(2131167496).toSp() },
                    )
                    Spacer(
                        modifier = Modifier
                            .size(dimensionResource(2131166113), dimensionResource(2131166024))
                            .padding(horizontal = dimensionResource(2131165834))
                            .background(ThemeColors.TextSecondary)
                    )
                    Text(
                        text = "题量${bean.quesCount}",
                        color = Color(0xFF999999),
                        fontSize = with(LocalDensity.current) { dimensionResource(2131167496).toSp() },
                    )
                    // The weighted spacer takes up the remaining width, pushing the school link or
                    // the date to the end of the stats row.
                    Spacer(modifier = Modifier.weight(1f))
                    // A non-empty short name wins over the full name, just as SchoolItemCard does
                    // for its title.
                    val schoolName = if (!bean.school.shortName.isNullOrEmpty()) {
                        bean.school.shortName
                    } else {
                        bean.school.name
                    }
                    // An unselected card shows a tappable school name, truncated to one line
                    // inside a fixed-width box. A selected card shows the paper's date instead.
                    if (!isSelected) {
                        Box(
                            modifier = Modifier
                                .wrapContentWidth()
                                .padding(dimensionResource(2131166058))
                                .clickableItem {
                                    // Unlike SchoolLogoItem, this passes school.id without
                                    // conversion.
                                    FamousSchoolHomeActivity.start(context, bean.school.id, schoolName)
                                },
                            contentAlignment = Alignment.CenterEnd,
                        ) {
                            Box(
                                modifier = Modifier.width(dimensionResource(2131166059)),
                                contentAlignment = Alignment.CenterEnd,
                            ) {
                                Text(
                                    text = schoolName.toString(),
                                    modifier = Modifier.padding(end = dimensionResource(2131166213)),
                                    color = ThemeColors.Primary,
                                    fontSize = with(LocalDensity.current) { dimensionResource(2131167496).toSp() },
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                )
                            }
                            Text(
                                text = ">",
                                modifier = Modifier.padding(end = dimensionResource(2131166058)),
                                color = ThemeColors.Primary,
                                fontSize = 12.sp,
                            )
                        }
                    } else {
                        // Only the part before the first space is kept, with dashes turned into
                        // slashes, so a yyyy-MM-dd HH:mm:ss time is shown as yyyy/MM/dd. A value
                        // without a space is converted whole.
                        Text(
                            text = bean.time.split(" ")[0].replace("-", "/"),
                            modifier = Modifier.padding(end = dimensionResource(2131166169)),
                            color = ThemeColors.TextSecondary,
                            fontSize = 12.sp,
                        )
                    }
                }
            }
        }
    }
}
