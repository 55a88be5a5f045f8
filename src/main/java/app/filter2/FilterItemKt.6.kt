package app.filter2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.theme.PanelBackgroundColor
import app.ui.theme.TabIndicatorColor
import app.util.TitleFormatter
import com.callalio.common.bean.kt.TextBookBean
import com.callalio.common.bean.kt.TextBookVersionBean
import com.callalio.common.bean.kt.WrongQuesChapterBean
import kotlinx.coroutines.launch

/**
 * Shows a two-tab panel above a dimmed backdrop. The click callbacks are forwarded to the page
 * content, and dismissCallback fires only from the backdrop.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun showChapterSelector(
    loadKnowledge: (WrongQuesChapterBean) -> Unit,
    loadChapters: (WrongQuesChapterBean) -> Unit,
    onVersionClick: (TextBookVersionBean) -> Unit,
    onTextBookClick: (TextBookBean) -> Unit,
    onChapterClick: (WrongQuesChapterBean) -> Unit,
    onKnowledgeClick: (WrongQuesChapterBean) -> Unit,
    dismissCallback: () -> Unit
) {
    // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, so this panel
    // shares its selection state with other composables under that owner.
    val wrongQuesViewModel: WrongQuesViewModel = viewModel()
    // animateScrollToPage suspends, so tab clicks launch it in this scope. It is cancelled if the
    // selector leaves the composition.
    val coroutineScope = rememberCoroutineScope()

    // Reading .value here subscribes this composable, so it recomposes when any of these
    // selections change.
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
            // initialPage is read only when the pager state is first created, so later changes to
            // tabPosition do not move the pager.
            val pagerState = rememberPagerState(initialPage = tabPosition)
            // The selected tab follows pagerState.currentPage, so swiping the pager and tapping a
            // tab keep the indicator in sync.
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

            // This is local UI state, not view-model state, so it resets to expanded whenever the
            // selector leaves the composition. When collapsed, the pager's height is capped.
            var isExpanded by remember { mutableStateOf(true) }
            var pagerModifier = Modifier.fillMaxWidth().wrapContentHeight()
            if (!isExpanded) {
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
                    // The title shows the selected chapter's name, or the selected textbook's name
                    // when no chapter is chosen, or "" when no textbook id matches.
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
                    // Either name may be "" when its id has no match in the list.
                    val subtitle = TitleFormatter.format(versionName, textBookName)
                    // Falls back to the first textbook, then to a placeholder bean, so the panel
                    // always gets a non-null textbook even when the list is empty.
                    val textBook = wrongQuesViewModel.uiState.textbookList
                        .firstOrNull { it.id == wrongQuesViewModel.uiState.selectedTextBook.value }
                        ?: wrongQuesViewModel.uiState.textbookList.firstOrNull()
                        ?: TextBookBean(0, "1", "", false)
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
                    // The trailing lambda lets the list flip between expanded and collapsed. This
                    // in turn changes the pager's height cap.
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
