/*
 * Builds the Compose UI for a filter strip, the drop-down panels it opens, and a two-page selector
 * for knowledge points and textbook chapters. Every function except showChapterSelector gets all
 * its data and selection state as parameters and reports taps through callbacks.
 * showChapterSelector reads its lists and selections from WrongQuesViewModel.uiState. It hands the
 * knowledge page to ChapterList and the chapter page to TextBookChapterPanel. The chapter tree and
 * knowledge list keep their expand flags in remembered local state.
 */
package app.filter2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.util.noRippleClickable
import app.compose.util.textSizeResource
import app.ui.theme.ThemeColors
import com.callalio.common.bean.kt.CommonFilterBean
import com.callalio.common.bean.kt.TextBookBean
import com.callalio.common.bean.kt.TextBookVersionBean
import com.callalio.common.bean.kt.WrongQuesChapterBean
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import com.callalio.common.bean.kt.FilterBean
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import app.theme.AccentColor
import com.callalio.common.bean.kt.SubjectsBean
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Surface
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.RectangleShape
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.theme.PanelBackgroundColor
import app.ui.theme.TabIndicatorColor
import app.util.TitleFormatter
import kotlinx.coroutines.launch
import androidx.compose.runtime.State

/**
 * These two values are the same resource ids that FilterList passes as literals to the subtitle
 * icon, chosen by showChapterList.
 */
const val CHECK_BOX_UNCHECKED_ICON = 2131231347
const val CHECK_BOX_CHECKED_ICON = 2131231348

// Chapter filter panel: a title row and a subtitle row, then either the
// chapter list under the top text book node or the text book version and
// text book grids.
@Composable
fun FilterList(
    showChapterList: Boolean,
    chapterList: List<WrongQuesChapterBean>,
    title: String,
    selectedTextBookId: String,
    titleClick: () -> Unit,
    subTitle: String,
    subTitleClick: () -> Unit,
    topNode: TextBookBean,
    selectedChapter: WrongQuesChapterBean?,
    loadChapters: (WrongQuesChapterBean) -> Unit,
    textBookVersionList: List<TextBookVersionBean>,
    textBookList: List<TextBookBean>,
    isTextBookVersionSelected: (CommonFilterBean) -> Boolean,
    isTextBookSelected: (CommonFilterBean) -> Boolean,
    onVersionClick: (TextBookVersionBean) -> Unit,
    onTextBookClick: (TextBookBean) -> Unit,
    onChapterClick: (WrongQuesChapterBean?) -> Unit,
) {
    // Selection is never stored here: every highlight comes from the parameters, and every tap
    // goes back out through a callback.
    Column(Modifier.padding(bottom = dimensionResource(2131166280))) {
        // The click modifier comes before the padding, so the padding is part of the tap area.
        Row(
            Modifier
                .noRippleClickable { titleClick() }
                .padding(horizontal = dimensionResource(2131166169))
        ) {
            Text(title, color = Color(0xFF454545), fontSize = 14.sp)
            Icon(
                painterResource(2131231346),
                "",
                Modifier
                    .align(Alignment.Bottom)
                    .padding(start = dimensionResource(2131165612))
            )
        }
        // The subtitle row works like the title row; its icon shows which of the two bodies below
        // is visible.
        Row(
            Modifier
                .noRippleClickable { subTitleClick() }
                .padding(
                    vertical = dimensionResource(2131166058),
                    horizontal = dimensionResource(2131166169)
                )
        ) {
            Text(subTitle, color = Color(0xFF454545), fontSize = 14.sp)
            // When showChapterList is true the first id is used, and when it is false the second,
            // so the icon flips each time the caller toggles the flag.
            Icon(
                painterResource(if (showChapterList) 2131231347 else 2131231348),
                "",
                Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = dimensionResource(2131165612))
            )
        }
        // Divider line
        Spacer(
            Modifier
                .padding(bottom = dimensionResource(2131165612))
                .height(0.5.dp)
                .fillMaxWidth()
                .background(Color(0xFFF5F6F6))
        )
        // Because chaptersExpanded is remembered inside this branch, it is dropped when
        // showChapterList turns false and starts again as true when the branch comes back.
        if (showChapterList) {
            var chaptersExpanded by remember { mutableStateOf(true) }
            Row(
                Modifier.padding(horizontal = dimensionResource(2131166169)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Tapping the image flips chaptersExpanded; the painter and the LazyColumn below
                // both read it, so the tree hides and shows without a callback.
                Image(
                    painterResource(if (chaptersExpanded) 2131231881 else 2131231880),
                    "",
                    Modifier
                        .noRippleClickable { chaptersExpanded = !chaptersExpanded }
                        .padding(end = dimensionResource(2131165945))
                        .size(dimensionResource(2131166146))
                )
                // Clicking the top node clears the chapter selection
                Text(
                    text = topNode.name,
                    color = if (selectedTextBookId == selectedChapter?.id) ThemeColors.SelectedText else ThemeColors.NormalText,
                    fontSize = textSizeResource(2131167500),
                    fontWeight = FontWeight(500),
                    modifier = Modifier.clickable { onChapterClick(null) }
                )
            }
            // When collapsed, only the top node row stays; chapterList is not read at all.
            if (chaptersExpanded) {
                LazyColumn(Modifier.padding(horizontal = dimensionResource(2131166169))) {
                    // Each chapter is drawn by FilterPanelTreeNode with the same selectedChapter
                    // and callbacks, so choosing a node or loading its children is handled by the
                    // caller.
                    items(chapterList) { chapter ->
                        FilterPanelTreeNode(
                            node = chapter,
                            selectedNode = selectedChapter,
                            onNodeClick = onChapterClick,
                            loadChildNodes = loadChapters
                        )
                    }
                }
            }
        } else {
            // A three-column grid of versions; user scrolling is off, so the grid only shows the
            // rows that fit in the space the Column gives it.
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(
                    start = dimensionResource(2131166002),
                    top = dimensionResource(2131166390),
                    end = dimensionResource(2131166002),
                    bottom = 0.dp
                ),
                userScrollEnabled = false
            ) {
                // isTextBookVersionSelected is called for each version on every composition, so it
                // should be cheap and free of side effects.
                items(textBookVersionList) { version ->
                    FilterGridItem(
                        bean = version,
                        isSelected = isTextBookVersionSelected(version),
                        onClick = { onVersionClick(version) }
                    )
                }
            }
            // Divider line
            Spacer(
                Modifier
                    .padding(top = dimensionResource(2131166169))
                    .height(0.5.dp)
                    .fillMaxWidth()
                    .background(Color(0xFFF5F6F6))
            )
            // The textbook grid uses the same layout as the version grid, with even top and bottom
            // padding because it is the last block.
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(
                    start = dimensionResource(2131166002),
                    top = dimensionResource(2131166169),
                    end = dimensionResource(2131166002),
                    bottom = dimensionResource(2131166169)
                ),
                userScrollEnabled = false
            ) {
                // onTextBookClick gets the textbook object itself, not its id.
                items(textBookList) { textBook ->
                    FilterGridItem(
                        bean = textBook,
                        isSelected = isTextBookSelected(textBook),
                        onClick = { onTextBookClick(textBook) }
                    )
                }
            }
        }
    }
}

/**
 * Draws a scrollable row of filter names with the knowledge chapter title inserted into it, plus a
 * filter entry at the end once there is more than one name.
 */
@Composable
fun showFilterList(normalList: List<FilterBean>,
                   knowledgeChapterTitle: String, selectIndex: Int,
                   popListener: (index: Int) -> Unit) {

    // Converting the dimension with the current density gives an sp value that renders at the
    // dimension's dp size whatever the user's font scale is; every Text below inherits this color
    // and size.
    CompositionLocalProvider(
        LocalTextStyle provides
            TextStyle(
                color = Color(0xFF888888),
                fontSize = with(LocalDensity.current) { dimensionResource(2131167503).toSp() },
            ),
    ) {
        // The LazyRow takes the leftover width through weight, so the filter entry at the end is
        // never pushed off screen.
        Row(
            modifier = Modifier.background(ThemeColors.ColorWhite)
                .padding(
                    horizontal = dimensionResource(2131166169),
                    vertical = dimensionResource(2131166058),
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {

            // Indexes in this list are what popListener receives. After the insert, any filter
            // past the first is one index higher than in normalList.
            val list = ArrayList<String>()
            list.addAll(normalList.map { it.name })
            // The knowledge chapter title goes second, or alone when there are no filters
            if (list.isNotEmpty()) {
                // Example: names [A, B] become [A, title, B]; tapping B sends 2, and the filter
                // entry sends 3.
                list.add(1, knowledgeChapterTitle)
            } else {
                // With no filters the list is just the title, so its size is 1 and the filter
                // entry below stays hidden.
                list.add(knowledgeChapterTitle)
            }
            LazyRow(modifier = Modifier.weight(1f)) {
                // Only the name at selectIndex is drawn bold; a selectIndex outside the list
                // leaves every name normal.
                itemsIndexed(list) { index, name ->
                    Text(
                        text = name,
                        modifier = Modifier.clickable { popListener(index) },
                        fontWeight = if (index == selectIndex) FontWeight.Bold else FontWeight.Normal,
                    )
                }
            }
            if (list.size > 1) {
                // Passing list.size, one past the last index, lets the listener tell the filter
                // entry apart from any name.
                FilterItem("筛选") { popListener(list.size) }
            }
        }
    }
}

/**
 * Works like showFilterList, but no title is inserted, so each index matches normalList directly;
 * the filter entry depends on moreList having more than one entry.
 */
@Composable
fun showFilterListWithMore(normalList: List<FilterBean>, moreList: List<FilterBean>, knowledgeChapterTitle: String, selectIndex: Int, popListener: (index: Int) -> Unit) {

    CompositionLocalProvider(
        LocalTextStyle provides
            TextStyle(
                color = Color(0xFF888888),
                fontSize = with(LocalDensity.current) { dimensionResource(2131167503).toSp() },
            ),
    ) {
        Row(
            modifier = Modifier.background(ThemeColors.ColorWhite)
                .padding(vertical = dimensionResource(2131166058)),
            verticalAlignment = Alignment.CenterVertically,
        ) {

            val list = ArrayList<String>()
            list.addAll(normalList.map { it.name })

            LazyRow(modifier = Modifier.weight(1f)) {
                itemsIndexed(list) { index, name ->
                    Text(
                        text = name,
                        modifier = Modifier.clickable { popListener(index) },
                        fontWeight = if (index == selectIndex) FontWeight.Bold else FontWeight.Normal,
                    )
                }
            }
            if (moreList.size > 1) {
                // The index sent is normalList's size, again one past the last name's index.
                FilterItem("筛选") { popListener(list.size) }
            }
        }
    }
}

/**
 * Lays out a filter's items in a three-column grid with scrolling off, passing the filter, the
 * color value and the callback down to FilterItemList for each item.
 */
@Composable
fun FilterPopList(
    popList: FilterBean,
    color: TextUnit = TextUnit.Unspecified,
    chooseCallback: (String, String) -> Unit
) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(
            start = dimensionResource(2131166002),
            top = dimensionResource(2131166169),
            end = dimensionResource(2131166002),
            bottom = dimensionResource(2131166169)
        ),
        userScrollEnabled = false
    ) {
        items(popList.items) { item ->
            FilterItemList(
                item = item,
                color = color,
                popList = popList,
                chooseCallback = chooseCallback
            )
        }
    }
}

/**
 * Shows the knowledge list as a tree, or a loading text while the list is empty.
 */
@Composable
fun ChapterList(
    selectedchapterItem: WrongQuesChapterBean?,
    knowledgeList: List<WrongQuesChapterBean>,
    loadChapters: (WrongQuesChapterBean?) -> Unit,
    onKnowledgeClick: (WrongQuesChapterBean) -> Unit,
    isExpand: Boolean,
    expandCallback: () -> Unit
) {
    Column(
        modifier = Modifier
            .padding(bottom = dimensionResource(2131166280))
            .fillMaxWidth()
    ) {
        when {
            // loadChapters(null) runs during composition, so it is called again on each
            // recomposition while knowledgeList stays empty.
            knowledgeList.isEmpty() -> {
                // Nothing loaded yet: request the top-level chapters and show a placeholder
                loadChapters(null)
                Text(text = "知识点加载中")
            }

            else -> {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                ) {
                    // Each row gets the whole list, the shared expand flag and its toggle along
                    // with the item, so all rows follow the same isExpand value.
                    items(knowledgeList) { item ->
                        WrongQuesChapterItem2(
                            item,
                            knowledgeList,
                            isExpand,
                            expandCallback,
                            selectedchapterItem,
                            onKnowledgeClick,
                            loadChapters
                        )
                    }
                }
            }
        }
    }
}

/**
 * A pill-shaped choice chip whose text and background colors follow selected; the click goes
 * straight to onClick.
 */
@Composable
fun FilterItem(text: String, selected: Boolean, onClick: () -> Unit) {
    val selectedTextColor = Color(0xFFFF5E00) // item_select_textColor
    val unselectedTextColor = Color(0xFF101010) // item_normal_textColor
    val selectedBgColor = Color(0xFFFFE8DA) // item_select_bg
    val unselectedBgColor = Color.White
    val selectedBorderColor = Color(0xFFFFC3A1).toInt() // item_select_border
    val unselectedBorderColor = Color(0xFFCCCCCC) // item_normal_border

    val context = LocalContext.current

    val backgroundModifier = if (selected) {
        selectedBgColor.background(
            cornerRadius = 100.dp,
            strokeColor = selectedBorderColor,
        )
    } else {
        unselectedBgColor.background(
            cornerRadius = 100.dp,
            strokeColor = unselectedBorderColor.toInt()
        )
    }

    // The padding comes before clickable and the background, so the 30dp height includes the
    // padding while the tap area and background sit inside it.
    Column(
        modifier = Modifier
            .height(30.dp)
            .padding(horizontal = 10.dp, vertical = 5.dp)
            .clickable(onClick = onClick)
            .then(backgroundModifier),
    ) {
        TextNormal(
            text = text,
            fontSize = 13f,
            textColor = if (selected) selectedTextColor else unselectedTextColor,
            textAlign = TextAlign.Center,
            padding = PaddingValues(horizontal = 10.dp),
        )
    }
}

/**
 * Shows one filter's options above a dimmed scrim that fills the rest of the screen. The filter
 * with id 201 gets a subject, grade and item grid with two action buttons; any other filter gets
 * FilterPopList.
 */
@Composable
fun showFilterPanel(
    filter: FilterBean?,
    subjectsList: List<SubjectsBean>,
    dismissCallback: () -> Unit,
    chooseCallback: (String, String) -> Unit,
    operateCallback: (Boolean) -> Unit,
) {
    Column {
        Column(
            modifier = Modifier
                .background(PanelBackgroundColor)
                .fillMaxWidth()
                .wrapContentHeight(),
        ) {
            // A null filter leaves the panel empty, so only the scrim shows.
            filter?.let {
                if (it.id == "201") {
                    // The header items below span all three columns, so each group starts on a new
                    // row.
                    val spanCount = 3

                    LazyVerticalGrid(
                        columns = GridCells.Fixed(spanCount),
                        contentPadding = PaddingValues(
                            start = dimensionResource(2131166002),
                            top = dimensionResource(2131166169),
                            end = dimensionResource(2131166002),
                            bottom = dimensionResource(2131166169),
                        ),
                        modifier = Modifier.weight(1f),
                        userScrollEnabled = true,
                    ) {
                        item(span = { GridItemSpan(this.maxLineSpan) }) {
                            TextNormal(
                                text = "学科：",
                                fontSize = 13f,
                                textColor = Color.Black,
                                textAlign = TextAlign.Start,
                            )
                        }
                        // Subject chips report the subject's id and name; the selected flag comes
                        // from the bean, so the caller must update the beans to move the
                        // highlight.
                        items(subjectsList.toMutableList()) { subject ->
                            FilterItem(text = subject.name, selected = subject.selected) {
                                chooseCallback.invoke(subject.id, subject.name)
                            }
                        }
                        item(span = { GridItemSpan(this.maxLineSpan) }) {
                            TextNormal(
                                text = "年级",
                                fontSize = 13f,
                                textColor = Color.Black,
                                textAlign = TextAlign.Start,
                            )
                        }
                        // Sub-items of the currently selected subject group
                        val subjectsBean = subjectsList.find { it.selected }
                        // If no subject is selected, or it has no sub-items, the list is empty and
                        // the grade header stands alone.
                        val subjects = subjectsBean?.subjects?.map { it.name } ?: emptyList()
                        // Grade chips are never shown as selected and send their name as both
                        // callback arguments.
                        items(subjects) { subject ->
                            FilterItem(text = subject, selected = false) {
                                chooseCallback.invoke(subject, subject)
                            }
                        }
                        // An empty full-span item takes up a whole line, so the filter's own items
                        // start on a fresh row.
                        item(span = { GridItemSpan(this.maxLineSpan) }) {
                        }
                        // These chips report the filter's id together with the item's id.
                        items(it.items.toMutableList()) { item ->
                            FilterItem(text = item.name, selected = item.selected) {
                                chooseCallback.invoke(it.id, item.id)
                            }
                        }
                    }
                    // The background is drawn after the horizontal padding, so the thin line is
                    // inset from both edges.
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(0.5.dp)
                            .padding(horizontal = dimensionResource(2131166502))
                            .background(Color(0xFFF4F4F4)),
                    )
                    // Empty click handler keeps taps on the button bar from reaching the scrim
                    Row(
                        modifier = Modifier
                            .noRippleClickable {}
                            .padding(
                                start = dimensionResource(2131166169),
                                top = dimensionResource(2131166568),
                                end = dimensionResource(2131166169),
                                bottom = dimensionResource(2131165987),
                            ),
                    ) {
                        // The first button reports true and the second reports false, so the
                        // caller tells the two actions apart by this flag alone.
                        Button(
                            shape = RoundedCornerShape(dimensionResource(2131166435)),
                            colors = ButtonDefaults.buttonColors(backgroundColor = PanelBackgroundColor),
                            border = BorderStroke(0.4.dp, AccentColor),
                            modifier = Modifier
                                .height(dimensionResource(2131166812))
                                .weight(1f),
                            onClick = { operateCallback.invoke(true) },
                            elevation = null,
                        ) {
                            Text(text = "取消")
                        }
                        Button(
                            shape = RoundedCornerShape(dimensionResource(2131166435)),
                            colors = ButtonDefaults.buttonColors(backgroundColor = AccentColor),
                            modifier = Modifier
                                .height(dimensionResource(2131166812))
                                .padding(start = dimensionResource(2131166391))
                                .weight(1f),
                            onClick = { operateCallback.invoke(false) },
                            elevation = null,
                        ) {
                            Text(text = "确定")
                        }
                    }
                } else {
                    // Filter 204 passes 0.sp as FilterPopList's color argument; all others pass
                    // Unspecified.
                    val textUnit = if (it.id == "204") {
                        0.sp
                    } else {
                        TextUnit.Unspecified
                    }
                    FilterPopList(it, textUnit, chooseCallback)
                }
            }
        }
        // Dimmed area below the panel; tapping it dismisses the panel
        Box(
            modifier = Modifier
                .background(Color.Black.copy(alpha = 0.6f))
                .noRippleClickable { dismissCallback.invoke() }
                .fillMaxSize(),
        ) {
        }
    }
}

/**
 * Hosts the knowledge and chapter pages in a pager under a two-tab row, with a dimming scrim below
 * that dismisses.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun showChapterSelector(
    loadKnowledge: (WrongQuesChapterBean?) -> Unit,
    loadChapters: (WrongQuesChapterBean) -> Unit,
    onVersionClick: (TextBookVersionBean) -> Unit,
    onTextBookClick: (TextBookBean) -> Unit,
    onChapterClick: (WrongQuesChapterBean?) -> Unit,
    onKnowledgeClick: (WrongQuesChapterBean) -> Unit,
    dismissCallback: () -> Unit
) {
    // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, so this selector
    // shares state with other callers in the same scope.
    val wrongQuesViewModel: WrongQuesViewModel = viewModel()
    val coroutineScope = rememberCoroutineScope()

    // Reading .value here during composition subscribes this function, so a change in any of these
    // states recomposes the selector.
    val selectedKnowledge = wrongQuesViewModel.uiState.selectedKnowledge.value
    val selectedChapter = wrongQuesViewModel.uiState.selectedChapter.value
    val knowledgeList = wrongQuesViewModel.uiState.knowledgeList
    val chapterList = wrongQuesViewModel.uiState.chapterList
    val showChapterTree = wrongQuesViewModel.uiState.showChapterTree.value
    val tabPosition = wrongQuesViewModel.uiState.knowledgeChapterTabPosition.value

    Column {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(PanelBackgroundColor)
        ) {
            // tabPosition is only read when the pager state is first created; later changes to it
            // do not move the pager.
            val pagerState = rememberPagerState(initialPage = tabPosition)
            TabRow(
                selectedTabIndex = pagerState.currentPage,
                modifier = Modifier.height(dimensionResource(id = 2131166724)),
                backgroundColor = PanelBackgroundColor,
                contentColor = PanelBackgroundColor,
                indicator = { tabPositions ->
                    val indicatorShape = RoundedCornerShape(dimensionResource(id = 2131166168))
                    Surface(
                        modifier = pagerTabIndicatorOffset(pagerState, tabPositions)
                            .height(dimensionResource(id = 2131166501))
                            .wrapContentWidth()
                            .width(dimensionResource(id = 2131166235)),
                        shape = indicatorShape,
                        color = TabIndicatorColor,
                        content = {}
                    )
                },
                tabs = {
                    arrayOf("按知识点", "按章节").forEachIndexed { index, title ->
                        Tab(
                            selected = index == pagerState.currentPage,
                            onClick = { coroutineScope.launch { pagerState.animateScrollToPage(index) } },
                            selectedContentColor = Color(0xFF454545),
                            unselectedContentColor = Color(0xFF888888),
                        ) {
                            Text(text = title)
                        }
                    }
                }
            )
            Spacer(
                modifier = Modifier
                    .padding(top = dimensionResource(id = 2131165612), bottom = dimensionResource(id = 2131166146))
                    .height(0.5.dp)
                    .fillMaxWidth()
                    .background(Color(0xFFF5F6F6))
            )

            // isExpanded lives at this level and is flipped by ChapterList's expand callback, so
            // it limits the height of the whole pager, including the chapter page.
            var isExpanded by remember { mutableStateOf(true) }
            var pagerModifier = Modifier.fillMaxWidth().wrapContentHeight()
            if (!isExpanded) {
                // When collapsed, the pager's height is capped at this dimension instead of
                // wrapping its content.
                pagerModifier = pagerModifier.heightIn(max = dimensionResource(id = 2131165613))
            }

            // Page 0 lists knowledge points, page 1 lists textbook chapters.
            HorizontalPager(
                pageCount = 2,
                modifier = pagerModifier,
                state = pagerState,
                verticalAlignment = Alignment.Top,
            ) { page ->
                if (page != 0) {
                    val textBookVersionList = wrongQuesViewModel.uiState.textBookVersionList
                    val textbookList = wrongQuesViewModel.uiState.textbookList
                    // With no selected chapter, the title is the name of the textbook whose id
                    // matches selectedTextBook, or empty if none does; otherwise it is the
                    // chapter's name.
                    val title = if (wrongQuesViewModel.uiState.selectedChapter.value == null) {
                        wrongQuesViewModel.uiState.textbookList
                            .firstOrNull { it.id == wrongQuesViewModel.uiState.selectedTextBook.value }?.name ?: ""
                    } else {
                        wrongQuesViewModel.uiState.selectedChapter.value!!.name
                    }
                    val selectedTextBookId = wrongQuesViewModel.uiState.selectedTextBook.value
                    val versionName = wrongQuesViewModel.uiState.textBookVersionList
                        .firstOrNull { it.id == wrongQuesViewModel.uiState.selectedVersion.value }?.name ?: ""
                    val textBookName = wrongQuesViewModel.uiState.textbookList
                        .firstOrNull { it.id == wrongQuesViewModel.uiState.selectedTextBook.value }?.name ?: ""
                    // The version and textbook names each fall back to an empty string when no id
                    // matches, before TitleFormatter combines them.
                    val subtitle = TitleFormatter.format(versionName, textBookName)
                    // Falls back first to the first textbook and then to a locally built bean, so
                    // the panel always gets a non-null top node, even for an empty list.
                    val textBook = wrongQuesViewModel.uiState.textbookList
                        .firstOrNull { it.id == wrongQuesViewModel.uiState.selectedTextBook.value }
                        ?: wrongQuesViewModel.uiState.textbookList.firstOrNull()
                        ?: TextBookBean(0, "1", "", false)
                    // The view model's handlers go in as method references, and the caller's
                    // handlers follow them, in the order the parameters expect.
                    TextBookChapterPanel(
                        showChapterTree,
                        chapterList,
                        title,
                        selectedTextBookId,
                        wrongQuesViewModel::onTitleClick,
                        subtitle,
                        wrongQuesViewModel::onSubtitleClick,
                        textBook,
                        selectedChapter,
                        loadChapters,
                        textBookVersionList,
                        textbookList,
                        wrongQuesViewModel::onVersionListClick,
                        wrongQuesViewModel::onTextBookListClick,
                        onVersionClick,
                        onTextBookClick,
                        onChapterClick,
                    )
                } else {
                    // The knowledge page's loadKnowledge goes in as ChapterList's loadChapters, so
                    // an empty knowledge list triggers loadKnowledge(null).
                    ChapterList(
                        selectedKnowledge,
                        knowledgeList,
                        loadKnowledge,
                        onKnowledgeClick,
                        isExpanded,
                    ) { isExpanded = !isExpanded }
                }
            }
        }

        // Dimmed area below the panel; tapping it dismisses the selector.
        Box(
            modifier = Modifier
                .background(Color.Black.copy(alpha = 0.6f), RectangleShape)
                .clickable { dismissCallback() }
                .fillMaxSize()
        ) {}
    }
}

// A row with the item's text and a remove icon; clicking either one calls itemClickListener.
@Composable
fun FilterItem(
    item: String,
    itemClickListener: () -> Unit
) {
    // Both children share one listener, so tapping the text or the icon has the same effect.
    Row {
        Text(
            text = item,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .clickable {
                    // The click sits before the padding, so the padding is part of the text's tap
                    // area.
                    itemClickListener()
                }
                .padding(
                    start = dimensionResource(R.dimen.padding_start),
                    end = dimensionResource(R.dimen.padding_normal)
                )
        )
        // The icon's padding comes before size, so the drawn icon keeps the given size and the
        // padding adds to its tap area.
        Icon(
            painter = painterResource(R.drawable.ic_filter_remove),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .clickable {
                    itemClickListener()
                }
                .padding(dimensionResource(R.dimen.padding_small))
                .size(dimensionResource(R.dimen.padding_larger)),
            tint = Color(0xFF90949A)
        )
    }
}

/**
 * Returns the state's current value; when called during composition, the read is tracked and a
 * later change recomposes the caller.
 */
fun isCheckedState(isChecked: State<Boolean>): Boolean {
    return isChecked.value
}

/**
 * Same as isCheckedState: it reads the current value, and the read is tracked when made during
 * composition.
 */
fun isActiveState(isActive: State<Boolean>): Boolean {
    return isActive.value
}
