/*
 * Builds the Compose screen for choosing an inspection scope, either from a chapter tree or from a
 * knowledge-point tree, on two pager tabs. InspectionScopePage gets the InspectionScopeViewModel
 * and passes its chapter and knowledge state down to ChapterScopeList and KnowledgeScopeList.
 * Those lists draw each root through the recursive ChapterNode, and clicks come back up as lambdas
 * that call view-model methods. Expansion is stored on each ChapterBean's expand field and copied
 * into local Compose state so that a toggle redraws the row. The bottom button rebuilds the view
 * model's selectedScopeList from the current tab's tree and then calls onSelectComplete.
 */
@file:JvmName("ChapterFilterViewKt")

package app.ixrerix

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import app.filter2.pagerTabIndicatorOffset
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.callalio.common.base.BaseActivity
import com.callalio.common.bean.kt.ChapterBean
import com.callalio.common.bean.kt.CommonFilterBean
import com.callalio.common.bean.kt.TextBookVersionBean
import kotlinx.coroutines.launch
import theme.ColorPrimary
import theme.ColorTabSelectedText
import theme.ColorTabText
import theme.ColorText
import theme.ColorWhite
import util.getBaseActivity
import util.noRippleClickable
import widget.TitleBar

/**
 * Shows a clickable title, a divider and then one of two bodies: the chapter tree or a grid of
 * textbook versions. The caller owns the flag that chooses between them and flips it from
 * onTitleClick.
 */
@Composable
fun ChapterScopeList(
    listState: LazyListState,
    chapterTitle: String,
    textBookVersionList: List<TextBookVersionBean>,
    isTextBookVersionSelected: (CommonFilterBean) -> Boolean,
    onTitleClick: () -> Unit,
    onVersionClick: (TextBookVersionBean?) -> Unit,
    isLoading: Boolean,
    chapterList: List<ChapterBean>,
    checkedChapterList: List<ChapterBean>?,
    onChapterClick: (ChapterBean) -> Unit,
    loadChapter: (ChapterBean) -> Unit
) {
    Column(modifier = Modifier.padding(bottom = dimensionResource(id = 2131166280))) {
        // Title row: toggles between the chapter list and the version grid
        Row(
            modifier = Modifier
                .noRippleClickable { onTitleClick() }
                .padding(horizontal = dimensionResource(id = 2131166169))
        ) {
            Text(
                text = chapterTitle,
                color = Color(0xFF454545),
                fontSize = with(LocalDensity.current) { dimensionResource(id = 2131167500).toSp() }
            )
            Icon(
                painter = painterResource(id = 2131231346),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.Bottom)
                    .padding(start = dimensionResource(id = 2131165612))
                    .size(dimensionResource(id = 2131165612))
            )
        }
        Spacer(
            modifier = Modifier
                .padding(
                    top = dimensionResource(id = 2131166169),
                    bottom = dimensionResource(id = 2131165612)
                )
                .height(0.5.dp)
                .fillMaxWidth()
                .background(Color(0xFFF5F6F6))
        )
        // Despite its name, isLoading is the caller's show-chapters flag. True draws the chapter
        // tree, and false draws the version grid followed by a closing divider.
        if (isLoading) {
            val showList = remember { mutableStateOf(true) }
            if (showList.value) {
                LazyColumn(modifier = Modifier.padding(horizontal = dimensionResource(id = 2131166169))) {
                    // Each root uses ChapterNode's defaults, so no isChecked test is passed. An
                    // arrow therefore appears only on nodes with children, and root rows get no
                    // check icon.
                    items(chapterList) { chapter ->
                        ChapterNode(
                            list = checkedChapterList,
                            chapter = chapter,
                            clickNodeListener = onChapterClick,
                            onChapterSelect = loadChapter
                        )
                    }
                }
            }
        } else {
            // Three fixed columns with scrolling turned off. The grid is laid out as a static
            // block inside the column instead of scrolling on its own.
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(
                    start = dimensionResource(id = 2131166002),
                    top = dimensionResource(id = 2131166390),
                    end = dimensionResource(id = 2131166002)
                ),
                userScrollEnabled = false
            ) {
                // A null version name shows as empty text. The highlight colour comes from
                // isTextBookVersionSelected, and a click hands the version to onVersionClick.
                items(textBookVersionList) { version ->
                    Text(
                        text = version.name ?: "",
                        color = if (isTextBookVersionSelected(version)) ColorPrimary else ColorText,
                        modifier = Modifier.noRippleClickable { onVersionClick(version) }
                    )
                }
            }
            Spacer(
                modifier = Modifier
                    .padding(top = dimensionResource(id = 2131166169))
                    .height(0.5.dp)
                    .fillMaxWidth()
                    .background(Color(0xFFF5F6F6))
            )
        }
    }
}

/**
 * Draws one tree row and, when expanded, its children below it in the same Column. The recursive
 * call passes no modifier, so each deeper level gets the default start and top padding again and
 * is indented one more step.
 */
@Composable
fun ChapterNode(
    list: List<ChapterBean>?,
    chapter: ChapterBean,
    clickNodeListener: (ChapterBean) -> Unit,
    isChecked: ((ChapterBean) -> Boolean)? = null,
    onChapterSelect: ((ChapterBean) -> Unit)? = null,
    showCheckIcon: Boolean = false,
    modifier: Modifier = Modifier.padding(
        start = dimensionResource(id = 2131166280),
        top = dimensionResource(id = 2131166280)
    )
) {
    var expand by remember {
        mutableStateOf(false)
    }
    // The bean's expand field is the source of truth and is copied into the remembered state on
    // every composition. The state exists so that toggling it in the click handler triggers a
    // redraw, which a plain field write would not.
    expand = chapter.expand
    // True when this chapter's id appears in list, which callers fill with the checked entries. It
    // drives the highlight colour and the check icon; it says nothing about children.
    val hasChild = list?.find { it.id == chapter.id } != null
    Column(modifier = modifier) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .noRippleClickable { clickNodeListener(chapter) },
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // -1 means no expand/collapse arrow is shown
            val arrowRes = if (if (isChecked == null) chapter.children.isEmpty() else !isChecked(chapter)) {
                -1
            } else if (expand) {
                // When isChecked is given, it replaces the has-children test. A node it accepts
                // gets an arrow even if its children list is empty. For example, with isChecked
                // null, two children and expand false, the collapsed drawable below is used.
                2131231881
            } else {
                2131231880
            }
            if (arrowRes != -1) {
                Image(
                    painter = painterResource(id = arrowRes),
                    contentDescription = "",
                    modifier = Modifier
                        .noRippleClickable {
                            // Both the bean and the state are written. The bean keeps the value
                            // for the copy made at the top of this function, and the state write
                            // schedules the redraw. onChapterSelect then runs with the same node,
                            // for example so the caller can load its children.
                            chapter.expand = !expand
                            expand = !expand
                            onChapterSelect?.invoke(chapter)
                        }
                        .size(dimensionResource(id = 2131166146))
                )
            } else {
                // An empty box the same size as the arrow keeps this row's name aligned with rows
                // that show an arrow.
                Spacer(modifier = Modifier.size(dimensionResource(id = 2131166146)))
            }
            // weight(1f) gives the name the width left over and cuts it to one ellipsized line,
            // leaving room for the check icon. A weight of 500 marks chapter.selected.
            Text(
                text = chapter.name,
                color = if (hasChild) ColorPrimary else ColorText,
                fontSize = with(LocalDensity.current) { dimensionResource(id = 2131167500).toSp() },
                fontWeight = FontWeight(if (chapter.selected) 500 else 400),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier
                    .padding(start = dimensionResource(id = 2131165612))
                    .weight(1f)
            )
            // Check icons appear only when showCheckIcon is true. The recursive call sets it for
            // every child, while root rows use the default of false. A filled image marks an entry
            // in the checked list; otherwise an empty outlined circle is drawn.
            if (showCheckIcon) {
                if (hasChild) {
                    Image(
                        painter = painterResource(id = 2131231325),
                        contentDescription = "",
                        modifier = Modifier.size(dimensionResource(id = 2131166302))
                    )
                } else {
                    Surface(
                        modifier = Modifier.size(dimensionResource(id = 2131166302)),
                        shape = CircleShape,
                        color = ColorWhite,
                        border = BorderStroke(0.5.dp, Color(0xFF90949A))
                    ) {}
                }
            }
        }
        // Children are drawn only when the list is non-empty and the node is expanded. Each child
        // gets the same list and callbacks passed by position, with showCheckIcon set to true.
        if (chapter.children.isNotEmpty() && expand) {
            repeat(chapter.children.size) {
                ChapterNode(list, chapter.children[it], clickNodeListener, isChecked, onChapterSelect, true)
            }
        }
    }
}

/**
 * Draws the knowledge-point roots with the same ChapterNode rows used for chapters, without the
 * title or version grid. Rows are highlighted by matching ids against checkedKnowledgeList.
 */
@Composable
fun KnowledgeScopeList(
    listState: LazyListState,
    knowledgeList: List<ChapterBean>,
    checkedKnowledgeList: List<ChapterBean>,
    onChapterClick: (ChapterBean) -> Unit,
    loadChapter: (ChapterBean) -> Unit
) {
    LazyColumn(modifier = Modifier.padding(horizontal = dimensionResource(id = 2131166169))) {
        items(knowledgeList) { knowledge ->
            ChapterNode(
                list = checkedKnowledgeList,
                chapter = knowledge,
                clickNodeListener = onChapterClick,
                onChapterSelect = loadChapter
            )
        }
    }
}


@OptIn(ExperimentalFoundationApi::class)
@Composable
fun InspectionScopePage(
    onSelectComplete: () -> Unit,
) {
    val viewModel: InspectionScopeViewModel = viewModel()
    // The pager starts on the tab index saved in the view model, so the previously chosen tab
    // comes back when the page is composed again with the same view model.
    val pagerState = rememberPagerState(initialPage = viewModel.currentTab.value)
    val coroutineScope = rememberCoroutineScope()
    Column {
        TitleBar("\u8003\u5bdf\u8303\u56f4")
        val normalTextSize = with(LocalDensity.current) { dimensionResource(id = 2131167500).toSp() }
        val selectedTextSize = with(LocalDensity.current) { dimensionResource(id = 2131167503).toSp() }
        // pagerTabIndicatorOffset places the indicator from the pager state, so it follows swipes
        // as well as taps. Its width is then fixed by the dimension resource.
        TabRow(
            selectedTabIndex = pagerState.currentPage,
            modifier = Modifier.height(dimensionResource(id = 2131166724)),
            backgroundColor = ColorWhite,
            contentColor = ColorWhite,
            indicator = { tabPositions ->
                Surface(
                    modifier = pagerTabIndicatorOffset(pagerState, tabPositions)
                        .height(dimensionResource(id = 2131166501))
                        .wrapContentWidth()
                        .width(dimensionResource(id = 2131166235)),
                    shape = RoundedCornerShape(1.5.dp),
                    color = ColorPrimary
                ) {}
            }
        ) {
            val normalStyle = TextStyle(color = ColorTabText, fontSize = normalTextSize)
            val selectedStyle = TextStyle(color = ColorTabSelectedText, fontSize = selectedTextSize)
            // Two titles in page order: index 0 is the chapter page and index 1 the knowledge
            // page. A tap animates the pager, and the pager's current page then sets both the
            // selected tab and the text style.
            arrayOf("\u6309\u7ae0\u8282", "\u6309\u77e5\u8bc6\u70b9").forEachIndexed { index, title ->
                Tab(
                    selected = index == pagerState.currentPage,
                    onClick = {
                        coroutineScope.launch { pagerState.animateScrollToPage(index) }
                    },
                    selectedContentColor = Color(0xFF454545),
                    unselectedContentColor = Color(0xFF888888)
                ) {
                    Text(
                        text = title,
                        style = if (index == pagerState.currentPage) selectedStyle else normalStyle
                    )
                }
            }
        }
        Spacer(
            modifier = Modifier
                .padding(
                    top = dimensionResource(id = 2131165612),
                    bottom = dimensionResource(id = 2131166146)
                )
                .height(0.5.dp)
                .fillMaxWidth()
                .background(Color(0xFFF5F6F6))
        )
        // The loading dialog follows showLoading on every recomposition. If getBaseActivity
        // returns null, nothing is shown or dismissed.
        if (viewModel.showLoading.value) {
            getBaseActivity(LocalContext.current)?.showLoadingDialog()
        } else {
            getBaseActivity(LocalContext.current)?.dismissLoadingDialog()
        }
        // The message is shown and then set to blank, so later recompositions skip this branch
        // instead of showing the toast again.
        if (viewModel.toastMsg.value.isNotBlank()) {
            (LocalContext.current as BaseActivity).showToast(viewModel.toastMsg.value)
            viewModel.toastMsg.value = ""
        }
        val chapterListState = rememberLazyListState()
        val knowledgeListState = rememberLazyListState()
        // Keep the view model's tab index in sync with the pager
        LaunchedEffect(pagerState.currentPage) {
            viewModel.currentTab.value = pagerState.currentPage
        }
        HorizontalPager(
            pageCount = 2,
            modifier = Modifier.weight(1f),
            state = pagerState,
            verticalAlignment = Alignment.Top
        ) { page ->
            if (page == 0) {
                viewModel.chapterState.chapterList.isEmpty()
                // A local flag that switches the chapter page between the tree and the version
                // grid. The title toggles it, and choosing a version forces it back to the tree.
                val showChapter = remember { mutableStateOf(true) }
                // The title is the name of the version whose id equals selectedVersion, or empty
                // text when no version matches.
                val versionName = viewModel.chapterState.textBookVersionList.find {
                    it.id == viewModel.chapterState.selectedVersion.value
                }?.name ?: ""
                ChapterScopeList(
                    listState = chapterListState,
                    chapterTitle = versionName,
                    textBookVersionList = viewModel.chapterState.textBookVersionList,
                    isTextBookVersionSelected = { viewModel.isVersionSelected(it) },
                    onTitleClick = { showChapter.value = !showChapter.value },
                    onVersionClick = {
                        viewModel.selectVersion(it)
                        showChapter.value = true
                    },
                    isLoading = showChapter.value,
                    chapterList = viewModel.chapterState.chapterList,
                    checkedChapterList = viewModel.chapterState.checkedChapterList,
                    onChapterClick = { viewModel.onChapterClick(it) },
                    loadChapter = { viewModel.loadChapter(it) }
                )
            } else {
                viewModel.knowledgeState.isLoading.value
                KnowledgeScopeList(
                    listState = knowledgeListState,
                    knowledgeList = viewModel.knowledgeState.knowledgeList,
                    checkedKnowledgeList = viewModel.knowledgeState.checkedKnowledgeList,
                    onChapterClick = { viewModel.onKnowledgeClick(it) },
                    loadChapter = { viewModel.loadKnowledge(it) }
                )
            }
        }
        // The button is enabled only when the current tab's checked list has entries. When
        // disabled, it uses the lighter background colour set below.
        val enabled = if (viewModel.currentTab.value == 0) {
            viewModel.chapterState.checkedChapterList.isNotEmpty()
        } else {
            viewModel.knowledgeState.checkedKnowledgeList.isNotEmpty()
        }
        Button(
            onClick = {
                if (viewModel.currentTab.value == 0) {
                    // On the chapter tab, selectedScopeList is rebuilt from empty by walking every
                    // root with collectChapter. If the walk collects nothing while checks exist,
                    // the checked list is cleared and the tree is reset; otherwise checkChapter is
                    // applied to each root. onSelectComplete runs in every case.
                    viewModel.selectedScopeList.clear()
                    viewModel.chapterState.chapterList.forEach { viewModel.collectChapter(it) }
                    if (viewModel.selectedScopeList.isEmpty() && viewModel.chapterState.checkedChapterList.isNotEmpty()) {
                        viewModel.chapterState.checkedChapterList.clear()
                        viewModel.resetChapterList(viewModel.chapterState.chapterList)
                    } else {
                        viewModel.chapterState.chapterList.forEach { viewModel.checkChapter(it) }
                    }
                } else {
                    // The knowledge tab only rebuilds the selection through collectKnowledge, with
                    // no reset branch.
                    viewModel.selectedScopeList.clear()
                    viewModel.knowledgeState.knowledgeList.forEach { viewModel.collectKnowledge(it) }
                }
                onSelectComplete()
            },
            modifier = Modifier
                .padding(
                    horizontal = dimensionResource(id = 2131166502),
                    vertical = dimensionResource(id = 2131166280)
                )
                .height(dimensionResource(id = 2131166812))
                .fillMaxWidth(),
            enabled = enabled,
            shape = RoundedCornerShape(dimensionResource(id = 2131166435)),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = if (enabled) ColorPrimary else Color(0xFFB3D4FE)
            )
        ) {
            Text(text = "完成", color = ColorWhite)
        }
    }
    // Keyed on Unit, so it runs once when the page enters composition, not on each recomposition.
    LaunchedEffect(Unit) {
        val subjectId = viewModel.subjectId.value
        // The subject id is read first, and the version load is launched in viewModelScope, which
        // ties it to the view model's lifetime instead of this effect's.
        viewModel.viewModelScope.launch {
            viewModel.loadTextBookVersion(subjectId)
        }
        // The knowledge list is fetched only when it is empty, so a view model that already holds
        // a list keeps it.
        if (viewModel.knowledgeState.knowledgeList.isEmpty()) {
            viewModel.getKnowledgeList()
        }
    }
}

/** A chapter row as the chapter list's items draw it: checked by id in [checks], [bean] on the leaves that [onClickWhenEnd] lets through. */
@Composable
fun ChapterNode(
    checks: List<ChapterBean>?,
    chapter: ChapterBean,
    onClick: (ChapterBean) -> Unit,
    onClickWhenEnd: (ChapterBean) -> Boolean,
    bean: (ChapterBean) -> Unit,
    modifier: Modifier,
) = ChapterNode(checks, chapter, onClick, onClickWhenEnd, bean, false, modifier)
