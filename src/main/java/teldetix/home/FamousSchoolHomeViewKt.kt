/*
 * Builds the Compose screens for one school's paged paper list and for a filter title bar with its
 * selection popup. FamousSchoolHomeView gets two view models, collects the school's paper flow as
 * LazyPagingItems and draws the list through FamousSchoolPaperView inside a modal bottom sheet
 * layout whose sheet starts hidden. FamousSchoolPaperView picks a footer row from the paging
 * refresh and append states. SubjectFilterView derives tab titles from filter beans and reports
 * taps as positions. SubjectSelectPopup shows either a stage and subject grid or a FilterPopup
 * above a dimmed area that dismisses on tap.
 */
package teldetix.home

import android.annotation.SuppressLint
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf as mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.items
import com.callalio.common.bean.PaperDetailResponse
import com.callalio.common.bean.StageBean
import com.callalio.common.bean.kt.FilterBean
import com.callalio.common.bean.kt.SubjectBean
import filter.FilterButton
import filter.FilterPopup

/**
 * Hosts one school's paper list: schoolId keys both the paging flow and the info request, and
 * schoolName is handed on to every PaperItem.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun FamousSchoolHomeView(
    schoolId: Int,
    schoolName: String?,
    onSelectComplete: () -> Unit,
) {
    // viewModel() with no key returns the instance held by the nearest ViewModelStoreOwner, so
    // other composables under the same owner see the same state.
    val viewModel: TeldeTixHomeViewModel2 = viewModel()
    val paperViewModel: PaperViewModel = viewModel()
    val selectedIndex = viewModel.selectedIndex.value
    // selectedIndex only seeds the first visible item when the list state is first remembered;
    // later changes to it do not scroll this state.
    val listState = rememberLazyListState(selectedIndex)
    // The papers are collected as LazyPagingItems so the list below reads items and load states
    // that update as pages arrive.
    val papers = viewModel.schoolPapers(schoolId, viewModel).collectAsLazyPagingItems()
    val lifecycleScope = rememberCoroutineScope()
    val currentSchool = remember { mutableIntStateOf(-1) }
    // skipHalfExpanded makes the sheet move straight between hidden and fully expanded.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )

    ModalBottomSheetLayout(
        sheetContent = {
            // A sheet of no height has no hidden anchor in the served material (1.0), which then fails.
            Box(modifier = Modifier.fillMaxWidth().height(1.dp)) {
                currentSchool.value
            }
        },
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(
            topStart = dimensionResource(2131166280),
            topEnd = dimensionResource(2131166280)
        ),
    ) {
        FamousSchoolPaperView(viewModel, schoolName, schoolId, paperViewModel, papers)
    }

    // Keyed on Unit, this runs once when the view enters composition, so a later schoolId in the
    // same composition does not reload the school info.
    LaunchedEffect(Unit) {
        viewModel.loadSchoolInfo(schoolId.toString())
    }
}


/**
 * index receives the schoolId from FamousSchoolHomeView; the footer logic below depends only on
 * data's load states.
 */
@Composable
fun FamousSchoolPaperView(
    viewModel: TeldeTixHomeViewModel2,
    schoolName: String?,
    index: Int,
    paperViewModel: PaperViewModel,
    data: LazyPagingItems<PaperDetailResponse>,
) {
    Column {
        LazyColumn {
            items(data) { paper ->
                PaperItem(paper, schoolName, paperViewModel)
            }
            // The refresh state is checked first. Example: refresh NotLoading with 12 papers and
            // append.endOfPaginationReached true gives the 12 rows plus one NoMoreItem; with 0
            // papers only EmptyItem is added.
            if (data.loadState.refresh is LoadState.Loading) {
                item { LoadingItem() }
            } else if (data.loadState.refresh is LoadState.NotLoading) {
                // The view model's loading flag is cleared each time this branch composes, i.e.
                // whenever the first load has finished.
                viewModel.pageState.isLoading.value = false
                if (data.itemCount <= 0) {
                    item { EmptyItem() }
                } else if (data.loadState.append.endOfPaginationReached) {
                    item { NoMoreItem() }
                }
            } else if (data.loadState.append is LoadState.NotLoading) {
                item { NoMoreItem() }
            } else if (data.loadState.append !is LoadState.Loading
                && data.loadState.refresh !is LoadState.Error
                && data.loadState.append !is LoadState.Error
                && data.loadState.append is LoadState.NotLoading
            ) {
                data.loadState.refresh == LoadState.Loading
            }
        }
    }
    LaunchedEffect(Unit) {
    }
}

/**
 * index marks which title is highlighted; popListener gets the tapped title's position, or one
 * past the last title for the extra button.
 */
@Composable
fun SubjectFilterView(
    viewModel: TeldeTixHomeViewModel2,
    normalList:List<FilterBean>,
    moreList:List<FilterBean>,
    knowledgeChapterTitle: String,
    index:Int,
    subjectPopListener:()->Unit,
    popListener:(Int)->Unit,
){
    // Every Text below that reads LocalTextStyle defaults to grey 15sp unless it sets its own
    // style.
    CompositionLocalProvider(
        LocalTextStyle provides TextStyle(color = Color(0xFF888888), fontSize = 15.sp)
    ) {
        val fliterNormal = normalList
        val filterList = moreList
        Column {
            Row(
                modifier = Modifier
                    .background(Color.White, RectangleShape)
                    .height(dimensionResource(2131166901))
                    .padding(
                        vertical = dimensionResource(2131166058),
                        horizontal = dimensionResource(2131166169)
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                val names = ArrayList<String>()
                // Titles keep normalList order minus any "5" filter, whose title is appended last.
                // Example: ids [a, 5, b] give names [a, b, selected item of 5].
                val excludeSubject = fliterNormal.filter { it.id != "5" }
                names.addAll(excludeSubject.map { it.name })
                if (fliterNormal.filter { it.id == "5" }.isNotEmpty()) {
                    // the last selected item of the first "5" filter is shown as its title
                    var index2 = ""
                    fliterNormal.filter { it.id == "5" }[0].items.forEach {
                        if (it.selected) {
                            index2 = it.name
                        }
                    }
                    names.add(index2)
                }
                // weight(1f) gives the scrolling titles the width left over, so the button at the
                // end keeps its own size.
                LazyRow(modifier = Modifier.weight(1f)) {
                    items(names.size) { i ->
                        FilterTitle(names[i], i == index) { popListener(i) }
                    }
                }
                // The button appears only when moreList holds two or more entries. Example: with 3
                // titles it calls popListener(3), a value no title uses.
                if (filterList.size > 1) {
                    FilterButton("\u7b5b\u9009") { popListener(names.size) }
                }
            }
        }
    }
}

/**
 * A null bean draws only the dimmed area; the "subject_id" path edits the passed lists in place,
 * so hidden stages and subjects stay removed for the caller.
 */
@SuppressLint("ResourceAsColor")
@Composable
fun SubjectSelectPopup(
    bean: FilterBean?,
    subjectsList: MutableList<StageBean>,
    dismissCallback: () -> Unit,
    chooseCallback: (String, String) -> Unit,
    operateCallback: (Boolean) -> Unit
) {
    Column {
        Column(
            modifier = Modifier
                .background(Color.White, RectangleShape)
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            if (bean != null) {
                if (bean.id == "subject_id") {
                    // Removes every stage whose showStage is false from the caller's own list
                    // before it is shown.
                    subjectsList.removeIf { !it.showStage }
                    // Subjects come from the first selected stage; with no selected stage or null
                    // subjects an empty list is used, so the grid shows only the subject heading.
                    val list: MutableList<SubjectBean> =
                        subjectsList.firstOrNull { it.selected }?.subjects as MutableList<SubjectBean>? ?: arrayListOf()
                    list.removeIf { !it.showSubject }
                    // Three columns; weight(1f) lets the grid take the height left after the
                    // button row, so the button stays visible while the grid scrolls.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(3),
                        contentPadding = PaddingValues(
                            start = dimensionResource(2131166002),
                            top = dimensionResource(2131166169),
                            end = dimensionResource(2131166002),
                            bottom = dimensionResource(2131166169)
                        ),
                        modifier = Modifier.weight(1f),
                        userScrollEnabled = true
                    ) {
                        // Spanning maxLineSpan puts each heading on a full row of its own rather
                        // than in one of the three cells.
                        item(span = { GridItemSpan(maxLineSpan) }) {
                            StageTitle()
                        }
                        // The grid iterates a copy of the filtered stage list.
                        val stages = subjectsList.toMutableList()
                        items(stages) { stage ->
                            StageItem(stage, chooseCallback)
                        }
                        item(span = { GridItemSpan(maxLineSpan) }) {
                            SubjectTitle()
                        }
                        items(list) { subject ->
                            SubjectItem(subject, chooseCallback)
                        }
                    }
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = dimensionResource(2131166502))
                            .background(Color(0xFFF4F4F4))
                    )
                    Row(
                        modifier = Modifier
                            .clickable { }
                            .padding(
                                start = dimensionResource(2131166169),
                                top = dimensionResource(2131166568),
                                end = dimensionResource(2131166169),
                                bottom = dimensionResource(2131165987)
                            )
                    ) {
                        // remember keyed on operateCallback keeps the same click lambda until the
                        // callback changes; a tap always passes false.
                        Button(
                            shape = RoundedCornerShape(dimensionResource(2131166435)),
                            colors = ButtonDefaults.buttonColors(backgroundColor = Color.Green),
                            modifier = Modifier
                                .height(dimensionResource(2131166812))
                                .padding(start = 0.dp)
                                .weight(1f),
                            onClick = remember(operateCallback) { { operateCallback(false) } },
                            elevation = null
                        ) {
                            OperateButtonContent()
                        }
                    }
                } else {
                    // A bean with id "204" gets a 0.sp text size; any other id passes Unspecified
                    // so FilterPopup falls back to its default.
                    val textSize = if (bean.id == "204") 0.sp else TextUnit.Unspecified
                    FilterPopup(bean, textSize, chooseCallback)
                }
            }
        }
        // Fills the space below the panel with 60% black; a tap anywhere there calls
        // dismissCallback, remembered per callback like the button above.
        Box(
            modifier = Modifier
                .background(Color.Black.copy(alpha = 0.6f), RectangleShape)
                .clickable(onClick = remember(dismissCallback) { { dismissCallback() } })
                .fillMaxSize()
        ) {
        }
    }
}
