package app.filter2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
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
    Column(Modifier.padding(bottom = dimensionResource(2131166280))) {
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
        // Tapping the subtitle leaves showChapterList to the caller; this panel only reports the
        // click.
        Row(
            Modifier
                .noRippleClickable { subTitleClick() }
                .padding(
                    vertical = dimensionResource(2131166058),
                    horizontal = dimensionResource(2131166169)
                )
        ) {
            Text(subTitle, color = Color(0xFF454545), fontSize = 14.sp)
            // The arrow reflects the current mode: one image while the chapter list is shown, the
            // other while the version and text book grids are shown.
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
        if (showChapterList) {
            // This state lives inside the showChapterList branch, so it is dropped whenever the
            // grids are shown and starts expanded again when the chapter list returns.
            var chaptersExpanded by remember { mutableStateOf(true) }
            // The top node is highlighted only when the selected chapter's id equals
            // selectedTextBookId; a null selectedChapter never matches, so with no chapter picked
            // it shows in normal colour.
            Row(
                Modifier.padding(horizontal = dimensionResource(2131166169)),
                verticalAlignment = Alignment.CenterVertically
            ) {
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
            // Collapsing hides only the chapter rows; the top node row above stays visible and
            // clickable.
            if (chaptersExpanded) {
                LazyColumn(Modifier.padding(horizontal = dimensionResource(2131166169))) {
                    // Each row gets the same selectedChapter and callbacks, and child nodes are
                    // requested through loadChapters rather than read from chapterList.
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
            // Three fixed columns, so seven versions fill rows of 3, 3 and 1. Scrolling is turned
            // off, so any items beyond the height this grid is given cannot be reached by dragging
            // it.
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
                // Selection is asked of isTextBookVersionSelected for every item on each
                // recomposition, so the highlight follows whatever that callback reports, not
                // local state.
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
            // Same three-column, non-scrolling layout as the version grid, with the bottom padding
            // closing the panel.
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
