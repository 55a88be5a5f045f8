package app.filter2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.callalio.common.bean.kt.FilterBean
import com.callalio.common.bean.kt.WrongQuesChapterBean
import ui.layout.unit.Oooo0_2

@Composable
fun FilterPopList(
    popList: FilterBean,
    color: Oooo0_2 = Oooo0_2.OooO0Oo,
    chooseCallback: (String, String) -> Unit
) {
    // Scrolling is off and columns are fixed at 3, so the grid shows every item, e.g. 7 items give
    // rows of 3, 3 and 1.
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
        // Each cell gets the whole popList alongside its own item, and reports a choice through
        // chooseCallback.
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
            // This call runs in the composable body, so it repeats on every recomposition while
            // the list stays empty; loadChapters must tolerate repeated null requests.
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
                    // Every row gets the same isExpand flag and expandCallback, plus the whole
                    // list and the current selection.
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
