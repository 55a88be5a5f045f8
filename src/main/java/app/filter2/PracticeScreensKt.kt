/*
 * Builds the Compose screens for practising on wrongly answered questions. PracticeScreen hosts
 * one modal bottom sheet, and the activeTab value picks what it shows: the wrong-student list,
 * similar questions, or the filter grid. Every part reads and writes the same WrongQuesViewModel.
 * Filter taps go to onFilterItemClick or onChildFilterClick. "换一批" swaps the next stored batch
 * into simulationList. A floating window's badge is kept in step with the basket size on each
 * recomposition. The sheet has to be given its tab before show() is launched, or it opens on the
 * wrong content.
 */
package app.filter2

import android.media.MediaPlayer
import android.view.View
import android.widget.TextView
import androidx.compose.foundation.BorderStroke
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.ext.noRippleClickable
import app.ui.theme.AppColors
import app.ui.widget.IconToast
import com.lzf.easyfloat.EasyFloat
import com.callalio.common.bean.kt.FilterItemBean
import com.callalio.common.bean.kt.WrongStudent
import com.callalio.paper.R
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PracticeScreen(mediaPlayer: MediaPlayer) {
    // viewModel() without a key returns the instance held by the current ViewModelStoreOwner.
    // SimilarQuestionsScreen calls it too, so in the same owner both share one view model and its
    // state.
    val vm: WrongQuesViewModel = viewModel()
    // which sheet is shown: 0 wrong students, 1 similar questions, 2 filter
    val activeTab = remember { mutableStateOf(-1) }
    // Delegating to the same holder lets this function read and write the tab directly. The holder
    // itself is still passed to the filter bar and the student handler, so they can change it too.
    var activeTabIndex by activeTab
    // The sheet starts hidden, and activeTab starts at -1. Until a tab is chosen, the sheet
    // content is the 1.dp spacer below.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // hide() and show() are suspend functions, so every sheet transition is launched in this
    // composition-bound scope.
    val scope = rememberCoroutineScope()

    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        ModalBottomSheetLayout(
            sheetContent = {
                Box(Modifier.fillMaxWidth()) {
                    when (activeTabIndex) {
                        // Each close callback only launches hide(). activeTabIndex keeps its
                        // value, so the last content stays composed while the sheet slides away.
                        0 -> WrongStudentScreen(vm, { scope.launch { sheetState.hide() } })
                        1 -> SimilarQuestionsScreen(mediaPlayer, { scope.launch { sheetState.hide() } })
                        // The close icon and the confirm button get separate actions. Only confirm
                        // goes through RestoreFilterSelections, which receives the scope, view
                        // model and sheet state.
                        2 -> FilterSheet(
                            vm,
                            { scope.launch { sheetState.hide() } },
                            RestoreFilterSelections(scope, vm, sheetState),
                        )
                        // material 1.0.0 needs a sheet of some height to anchor its hidden state
                        else -> Spacer(Modifier.height(1.dp))
                    }
                }
            },
            sheetState = sheetState,
            sheetShape = RoundedCornerShape(
                topStart = dimensionResource(2131166280),
                topEnd = dimensionResource(2131166280),
            ),
        ) {
            // The sheets read their data from the view model: the wrong students sheet the list
            // handed to it, the similar questions sheet the batches loaded for the question.
            WrongQuesFilterBar(vm, scope, activeTab, sheetState) {
            // WrongStudentListHandler gets the same tab holder and sheet state as the filter bar,
            // so both can open the shared sheet.
            WrongStudentSection(
                vm,
                mediaPlayer,
                wrongStudentListener = WrongStudentListHandler(vm, scope, activeTab, sheetState),
                similarCallback = { quesId ->
                    vm.similarBatchIndex = 0
                    vm.viewModelScope.launch { loadSimulation(vm, quesId) }
                    activeTabIndex = 1
                    scope.launch { sheetState.show() }
                },
            )
            }
        }
        // The toast is composed only while the message is non-blank. Its dismiss callback writes
        // an empty string, which removes it on the next recomposition.
        if (vm.simulationState.successToastWithIcon.value.isNotBlank()) {
            IconToast(vm.simulationState.successToastWithIcon.value, 2131231140, {
                vm.simulationState.successToastWithIcon.value = ""
            })
        }
    }
}

@Composable
fun FilterSheet(viewModel: WrongQuesViewModel, itemClickListener: () -> Unit, onConfirmClick: () -> Unit) {
    // The grid further down reads grades[0], so quesTypeList must hold at least one group. An
    // empty list throws IndexOutOfBoundsException when the grid content is built.
    val grades = viewModel.filterStatus.quesTypeList
    // Looks up the more-filter group with id "203". If no group has that id, the subject block of
    // the grid is skipped.
    val subject = viewModel.filterStatus.moreFilterList.firstOrNull { it.id == "203" }
    val sheetHeight = LocalConfiguration.current.screenHeightDp
    // The sheet takes 82% of the screen height. For example, an 800dp screen gives 656dp.
    val height = ((sheetHeight * 0.82).toFloat()).dp
    Column(
        Modifier
            .wrapContentHeight(Alignment.CenterVertically)
            .height(height)
            .background(AppColors.Surface)
    ) {
        Box(contentAlignment = Alignment.Center) {
            Text(
                text = "更多筛选",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(0.dp, dimensionResource(2131166435), 0.dp, dimensionResource(2131166102)),
                color = AppColors.TextPrimary,
                fontSize = with(LocalDensity.current) { dimensionResource(2131167509).toSp() },
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
            Icon(
                painter = painterResource(2131231144),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(0.dp, 0.dp, dimensionResource(2131166280), 0.dp)
                    .clickable { itemClickListener() }
                    .width(dimensionResource(2131166146))
                    .height(dimensionResource(2131166035)),
                tint = AppColors.TextPrimary,
            )
        }
        // weight(1f) lets the grid fill the height left between the title row and the confirm
        // button. The button therefore stays at the bottom of the fixed-height column, and the
        // grid scrolls.
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier.fillMaxWidth().weight(1f),
            contentPadding = PaddingValues(
                start = dimensionResource(2131166002),
                top = dimensionResource(2131166169),
                end = dimensionResource(2131166002),
                bottom = dimensionResource(2131166169),
            ),
            userScrollEnabled = true,
        ) {
            if (subject != null) {
                // An item spanning maxLineSpan fills a whole line. Since it is a zero-height
                // spacer, it only forces the following cells to start on a fresh row.
                item(span = { GridItemSpan(maxLineSpan) }) {
                    Spacer(Modifier.fillMaxWidth())
                }
                // The items are copied into a new list when the grid content is built. Each
                // becomes its own one-cell FilterItemCard, three per line.
                val subjectItems = subject.items.toMutableList()
                items(subjectItems) { item ->
                    FilterItemCard(item, { viewModel.onFilterItemClick(it) })
                }
            }
            item(span = { GridItemSpan(maxLineSpan) }) {
                Spacer(Modifier.fillMaxWidth())
            }
            // The first group is cut into rows of three, and each row becomes one full-width item.
            // FilterGrid can then show the children of a selected entry directly beneath its own
            // row. For example, 7 items give rows of 3, 3 and 1.
            grades[0].items.chunked(3).forEachIndexed { _, row ->
                item(span = { GridItemSpan(maxLineSpan) }) {
                    FilterGrid(viewModel, row) { viewModel.onFilterItemClick(it) }
                }
            }
        }
        Box(
            Modifier.padding(
                top = dimensionResource(2131166724),
                bottom = dimensionResource(2131166724),
            )
        ) {
            // Confirm only invokes onConfirmClick. Item taps have already gone to the view model
            // one by one.
            Button(
                onClick = { onConfirmClick() },
                modifier = Modifier
                    .height(dimensionResource(2131166812))
                    .fillMaxWidth()
                    .padding(start = dimensionResource(2131166502), end = dimensionResource(2131166502)),
                elevation = null,
                shape = RoundedCornerShape(dimensionResource(2131166435)),
                colors = ButtonDefaults.buttonColors(backgroundColor = AppColors.Primary),
            ) {
                Text(text = "确定")
            }
        }
    }
}

@Composable
fun SimilarQuestionsScreen(mediaPlayer: MediaPlayer, itemClickListener: () -> Unit) {
    // This gets the same view model instance as PracticeScreen when both are composed in one
    // owner. That instance holds the batches loaded by the similar-questions callback.
    val vm: WrongQuesViewModel = viewModel()
    Box {
        Column(
            Modifier
                .wrapContentHeight(Alignment.CenterVertically)
                .height(dimensionResource(2131165614))
                .background(AppColors.Background)
        ) {
            // The section header's close icon forwards to itemClickListener, which in
            // PracticeScreen hides the sheet.
            SimilarQuestionsSection(vm, mediaPlayer, { itemClickListener() })
            // The list receives an empty callback, so taps it reports are ignored here.
            SimilarQuestionList(vm, mediaPlayer, {})
        }
    }
}

@Composable
fun WrongStudentScreen(viewModel: WrongQuesViewModel, itemClickListener: () -> Unit) {
    // The list is read from the view model at composition. The listener given to
    // WrongStudentSection is what fills it.
    val studentsList = viewModel.simulationState.wrongStudentList
    Column(
        Modifier
            .wrapContentHeight(Alignment.CenterVertically)
            .background(AppColors.Background)
    ) {
        Box(contentAlignment = Alignment.Center) {
            Text(
                text = "答错学生",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(0.dp, dimensionResource(2131166435), 0.dp, dimensionResource(2131166102)),
                color = AppColors.TextPrimary,
                fontSize = with(LocalDensity.current) { dimensionResource(2131167509).toSp() },
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
            Icon(
                painter = painterResource(2131231144),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(0.dp, 0.dp, dimensionResource(2131166280), 0.dp)
                    .clickable { itemClickListener() }
                    .width(dimensionResource(2131166146))
                    .height(dimensionResource(2131166035)),
                tint = AppColors.TextPrimary,
            )
        }
        // Names are laid out five per row. An empty list leaves only the title bar.
        LazyVerticalGrid(
            columns = GridCells.Fixed(5),
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(dimensionResource(2131166169)),
        ) {
            items(studentsList) { student ->
                Text(student.name)
            }
        }
    }
}

@Composable
fun FilterChip(item: FilterItemBean, onClick: () -> Unit, isSelected: ((FilterItemBean) -> Boolean)? = null) {
    // A supplied predicate overrides the item's own selected flag. Without one, item.selected
    // decides the highlight colour.
    val selected = isSelected?.invoke(item) ?: item.selected
    // Names longer than four characters are cut to three plus "...". For example, a five-character
    // name shows its first three characters, while a four-character name is shown whole.
    val displayName = if (item.name.length > 4) {
        item.name.substring(0, 3) + "..."
    } else {
        item.name
    }
    Button(
        onClick = onClick,
        modifier = Modifier.height(dimensionResource(2131166568)).fillMaxWidth(),
        elevation = null,
        shape = RoundedCornerShape(dimensionResource(2131166202)),
        colors = ButtonDefaults.buttonColors(backgroundColor = AppColors.Surface),
    ) {
        Text(
            text = displayName,
            color = if (selected) AppColors.Primary else AppColors.TextPrimary,
            fontSize = with(LocalDensity.current) { dimensionResource(2131167498).toSp() },
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
fun FilterGrid(viewModel: WrongQuesViewModel, list: List<FilterItemBean>, onClick: (FilterItemBean) -> Unit) {
    // empty cells needed to fill the last row up to 3 columns
    val remainder = 3 - list.size % 3
    val emptyCount = if (remainder == 3) 0 else remainder
    Column(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .wrapContentHeight(Alignment.CenterVertically)
    ) {
        Row(Modifier.fillMaxWidth()) {
            list.forEachIndexed { _, item ->
                Box(Modifier.padding(dimensionResource(2131166002)).weight(1f)) {
                    FilterItemCard(item, { onClick(it) })
                }
            }
            for (i in 0 until emptyCount) {
                Spacer(
                    Modifier
                        .height(dimensionResource(2131166568))
                        .padding(dimensionResource(2131166002))
                        .weight(1f)
                )
            }
        }

        // children of the selected items are shown below the row
        val children = ArrayList<FilterItemBean>()
        // These hold the last selected item that has children. If several selected items in the
        // row have children, all their children are merged, but the label and parentId come from
        // the last one.
        var parentId = ""
        var parentName = ""
        var hasChildren = false
        for (item in list) {
            if (item.selected) {
                if (!item.children.isNullOrEmpty()) {
                    // The double-bang is only reached after the isNullOrEmpty check on the line
                    // above.
                    children.addAll(item.children!!)
                    parentName = item.name
                    parentId = item.id
                    hasChildren = true
                }
            }
        }
        // Nothing is drawn below the row when no selected item has children.
        if (hasChildren) {
            Text(
                text = parentName,
                modifier = Modifier.padding(
                    horizontal = dimensionResource(2131166280),
                    vertical = dimensionResource(2131166058),
                ),
                color = Color(0xFF3B3B3B),
                fontSize = with(LocalDensity.current) { dimensionResource(2131167496).toSp() },
            )
            val rows = children.chunked(3)
            Box(Modifier.padding(horizontal = dimensionResource(2131166058))) {
                Card(
                    modifier = Modifier.fillMaxWidth().background(AppColors.Surface),
                    shape = RoundedCornerShape(CornerSize(dimensionResource(2131165612))),
                ) {
                    Column(
                        Modifier
                            .padding(bottom = dimensionResource(2131166002))
                            .background(AppColors.CardBackground)
                            .padding(horizontal = 0.dp, vertical = dimensionResource(2131166058))
                    ) {
                        rows.forEachIndexed { _, row ->
                            Row(
                                Modifier
                                    .fillMaxWidth()
                                    .padding(bottom = dimensionResource(2131166390))
                            ) {
                                // This uses the same padding rule as the parent row, so child
                                // chips line up in three equal columns.
                                val rowRemainder = 3 - row.size % 3
                                val rowEmptyCount = if (rowRemainder == 3) 0 else rowRemainder
                                row.forEachIndexed { _, child ->
                                    Box(
                                        Modifier
                                            .padding(
                                                horizontal = dimensionResource(2131166002),
                                                vertical = dimensionResource(2131165612),
                                            )
                                            .weight(1f)
                                    ) {
                                        // Child taps pass the stored parentId together with the
                                        // child. Every chip in the panel is therefore tied to the
                                        // last selected parent found above.
                                        FilterChip(child, { viewModel.onChildFilterClick(parentId, child) })
                                    }
                                }
                                if (rowEmptyCount > 0) {
                                    for (i in 0 until rowEmptyCount) {
                                        Spacer(
                                            Modifier
                                                .height(dimensionResource(2131166568))
                                                .padding(
                                                    horizontal = dimensionResource(2131166002),
                                                    vertical = dimensionResource(2131165612),
                                                )
                                                .weight(1f)
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun FilterItemCard(item: FilterItemBean, onClick: (FilterItemBean) -> Unit, getSelected: ((FilterItemBean) -> Boolean)? = null) {
    // Selection comes from getSelected when given, otherwise from item.selected. A selected card
    // gets a 0.4dp primary-coloured border and a lighter background.
    val selected = getSelected?.invoke(item) ?: item.selected
    Button(
        onClick = { onClick(item) },
        modifier = Modifier.height(dimensionResource(2131166568)).fillMaxWidth(),
        elevation = null,
        shape = RoundedCornerShape(dimensionResource(2131166202)),
        border = if (selected) BorderStroke(0.4.dp, AppColors.Primary) else null,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color(if (selected) 0xFFF1FAFF else 0xFFF5F6FB)
        ),
    ) {
        // Long names are cut to one line with an ellipsis here, unlike FilterChip, which shortens
        // the string itself.
        Text(
            text = item.name,
            color = if (selected) AppColors.Primary else AppColors.TextPrimary,
            fontSize = with(LocalDensity.current) { dimensionResource(2131167498).toSp() },
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

@Composable
fun SimilarQuestionsSection(viewModel: WrongQuesViewModel, mediaPlayer: MediaPlayer, itemClickListener: () -> Unit) {
    // refreshing is a state holder. Reading .value inside the modifier and the colour makes the
    // link disabled and greyed while similar questions load.
    val refreshing = viewModel.simulationState.isSimilarLoading
    // The size is read at composition. An empty list greys the link but does not disable the tap.
    val size = viewModel.simulationState.simulationList.size
    Box(
        Modifier
            .fillMaxWidth()
            .padding(top = dimensionResource(2131166413), bottom = dimensionResource(2131166268)),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = "变式题",
            modifier = Modifier.wrapContentSize(),
            color = AppColors.TextPrimary,
            fontSize = with(LocalDensity.current) { dimensionResource(2131167509).toSp() },
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
        Text(
            text = "换一批",
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = dimensionResource(2131165812))
                .clickable(enabled = !refreshing.value) {
                    // stop playback and switch to the next batch of similar questions
                    val vm = viewModel
                    vm.simulationState.simulationAudioControllerStatus.value.duration
                    vm.simulationState.simulationAudioControllerStatus.value.progress
                    try {
                        // Playback is reset before the list changes, so audio from the previous
                        // batch does not keep playing. Both catch blocks swallow the error, so the
                        // batch switch still goes ahead.
                        mediaPlayer.reset()
                    } catch (e: IllegalStateException) {
                        // the message is only built, not reported
                        val msg = "MediaPlayer reset failed: " + e.message
                    } catch (e: Exception) {
                        val msg = "Unexpected error during MediaPlayer reset: " + e.message
                    }
                    // The audio controller status is replaced with a copy built from false, 0 and
                    // 0, after the player has been reset.
                    vm.simulationState.simulationAudioControllerStatus.value =
                        vm.simulationState.simulationAudioControllerStatus.value.copy(false, 0, 0)
                    viewModel.similarRefreshed.value = true
                    // The batch index steps forward and wraps. With 3 batches, index 2 gives 3,
                    // which is not below the size, so it returns to 0.
                    val nextIndex = vm.similarBatchIndex + 1
                    if (vm.similarBatches.size > nextIndex) {
                        vm.similarBatchIndex = nextIndex
                    } else {
                        vm.similarBatchIndex = 0
                    }
                    // This guards the list lookup. With no batches the index stays 0, and
                    // simulationList is left as it was.
                    if (vm.similarBatches.size > vm.similarBatchIndex) {
                        vm.simulationState.simulationList.clear()
                        // The list is cleared and refilled in place rather than replaced, so
                        // holders of this list object see the new batch.
                        vm.simulationState.simulationList.addAll(vm.similarBatches[vm.similarBatchIndex])
                    }
                },
            color = if (refreshing.value || size <= 0) AppColors.TextDisabled else AppColors.Primary,
            fontSize = with(LocalDensity.current) { dimensionResource(2131167503).toSp() },
            textAlign = TextAlign.End,
        )
        // noRippleClickable closes the sheet without the ripple used by the "换一批" text.
        Icon(
            painter = painterResource(2131231144),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(0.dp, 0.dp, dimensionResource(2131166058), 0.dp)
                .noRippleClickable { itemClickListener() }
                .width(dimensionResource(2131166146))
                .height(dimensionResource(2131166035)),
            tint = AppColors.TextPrimary,
        )
    }
}

@Composable
fun WrongStudentSection(viewModel: WrongQuesViewModel, mediaPlayer: MediaPlayer, wrongStudentListener: (ArrayList<WrongStudent>) -> Unit, similarCallback: (String) -> Unit) {
    Box(Modifier.fillMaxSize()) {
        // The question content is drawn first. The badge update below runs as a side effect on
        // every recomposition of this section.
        WrongQuesContent(viewModel, mediaPlayer, similarCallback, wrongStudentListener)
        ArrayList<Any?>().addAll(viewModel.simulationState.basketSet.value)
        val quesList = viewModel.simulationState.basketSet.value
        // update the basket badge on the floating window
        val root = EasyFloat.getFloatView("wrong_ques_float")
        root?.let {
            val badge = root.findViewById<TextView>(R.id.tv_count)
            // The badge is hidden for an empty basket. Counts above 99 are capped, so 100 items
            // show "99+" and 42 shows "42".
            if (quesList.size <= 0) {
                badge.visibility = View.GONE
            } else {
                badge.visibility = View.VISIBLE
                val count = quesList.size
                badge.text = if (count > 99) "99+" else count.toString()
            }
        }
    }
}
