/*
 * Builds the knowledge-point consolidation screen in Jetpack Compose. It has a list of the chosen
 * points, a bottom sheet for picking more, and small reusable pieces: an add button, a deletable
 * tag and a per-point count stepper. ObleDexKnowledgeView keeps a working selection in a snapshot
 * state list, seeded from the view model's uiState.knowledges, and hands it to
 * KnowledgeSelectSheet, which splits uiState.knowledgeList into four pages by gainRate. Ticking
 * items changes only that working list; the view model hears of it only when the sheet's confirm
 * button is pressed, and each hide of the sheet reloads the list from the view model. The screen's
 * bottom button hands the final submission to the view model's submitKnowledges.
 */
package app.obledex.knowledge

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.component.TitleBar
import app.ext.click
import app.theme.ColorBlue
import app.theme.ColorBottomBar
import app.theme.ColorCloseIcon
import app.theme.ColorDeleteIcon
import app.theme.ColorSheetHeader
import app.theme.ColorTabBackground
import app.theme.ColorText
import app.widget.EmptyView
import com.callalio.common.base.BaseActivity
import com.callalio.paper.bean.Knowledge
import kotlinx.coroutines.launch

/**
 * Outlined button with a fixed 140 by 33 dp size, no shadow and no inner padding around its label;
 * it only forwards clicks to addCallback.
 */
@Composable
fun AddKnowledgeButton(
    modifier: Modifier,
    addCallback: () -> Unit,
) {
    Button(
        onClick = { addCallback() },
        modifier = modifier
            .width(140.dp)
            .height(33.dp),
        elevation = null,
        shape = RoundedCornerShape(15),
        border = BorderStroke(0.5.dp, ColorBlue),
        colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFFF1FAFF)),
        contentPadding = PaddingValues(0.dp)
    ) {
        Text(text = "添加知识点", fontSize = 14.sp)
    }
}

/**
 * Picker body that never changes the selection itself: it reads selectedKnowledgeList and reports
 * each toggle through onSelectListener, so the caller owns and mutates the list; i is used as the
 * pager's first page.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun KnowledgeSelectSheet(
    i: Int, knowledgeList: List<Knowledge>,
    selectedKnowledgeList: List<Knowledge>,
    onSelectListener: (Knowledge, Boolean) -> Unit,
    onConfirm: (List<Knowledge>) -> Unit,
    onClose: () -> Unit
) {
    // Sheet height is 80 percent of the screen height in dp, so an 800 dp tall screen gives a 640
    // dp sheet.
    val height = LocalConfiguration.current.screenHeightDp * 0.8f
    // Tab clicks need this scope because animateScrollToPage suspends and onClick cannot.
    val scope = rememberCoroutineScope()
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(height.dp)
    ) {
        Column {
            Box(
                modifier = Modifier
                    .background(ColorSheetHeader)
                    .padding(top = 26.dp, bottom = 15.dp)
                    .fillMaxWidth()
            ) {
                Text(
                    text = "选择知识点",
                    modifier = Modifier.align(Alignment.Center),
                    color = ColorText,
                    fontSize = 18.sp
                )
                // The click modifier sits outside the padding, so the tappable area is the 15 dp
                // icon plus its 15 dp end padding.
                Icon(
                    painter = painterResource(id = 2131231123),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .click { onClose() }
                        .padding(end = 15.dp)
                        .size(15.dp),
                    tint = ColorCloseIcon
                )
            }
            // The tab row and the pager share this state, so a tab tap scrolls the pager and a
            // swipe moves the selected tab and its indicator.
            val pagerState = rememberPagerState(initialPage = i)
            // Four labels, one per page; their order must match the page branches of the filter
            // below and the pager's pageCount of 4.
            val rowList = arrayOf("0-60%", "60-70%", "70-85%", "85-100%")
            // The indicator is a 38 dp bar: tabIndicatorOffset places it in the current tab's slot
            // and wrapContentWidth centres the fixed width inside that slot.
            TabRow(
                selectedTabIndex = pagerState.currentPage,
                modifier = Modifier.height(40.dp),
                backgroundColor = ColorTabBackground,
                contentColor = ColorTabBackground,
                indicator = { tabPositions ->
                    Surface(
                        modifier = with(TabRowDefaults) { Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage]) }
                            .height(3.dp)
                            .wrapContentWidth()
                            .width(38.dp),
                        shape = RoundedCornerShape(1.5.dp),
                        color = ColorBlue
                    ) {}
                }
            ) {
                rowList.forEachIndexed { index, s ->
                    Tab(
                        selected = index == pagerState.currentPage,
                        onClick = {
                            scope.launch {
                                pagerState.animateScrollToPage(index)
                            }
                        },
                        selectedContentColor = Color(0xFF454545),
                        unselectedContentColor = Color(0xFF888888)
                    ) {
                        Text(text = s)
                    }
                }
            }
            Spacer(
                modifier = Modifier
                    .padding(top = 5.dp)
                    .height(0.5.dp)
                    .fillMaxWidth()
                    .background(Color(0xFFF5F6F6))
            )
            // pageCount is fixed at 4, the size of rowList, which keeps
            // tabPositions[pagerState.currentPage] in range.
            HorizontalPager(
                pageCount = 4,
                modifier = Modifier.fillMaxSize(),
                state = pagerState,
                verticalAlignment = Alignment.Top
            ) { page ->
                // 按得分率区间筛选当前页的知识点
                val k = knowledgeList.filter {
                    // Lower bounds are inclusive and upper bounds exclusive: 59.9 lands on page 0,
                    // 60 on page 1, 84.9 on page 2 and 85 on page 3.
                    val rate = it.gainRate.toFloat()
                    when (page) {
                        0 -> {
                            rate < 60
                        }
                        1 -> {
                            rate < 70 && rate >= 60
                        }
                        2 -> {
                            rate < 85 && rate >= 70
                        }
                        3 -> {
                            rate >= 85
                        }
                        else -> {
                            // Not reached while pageCount is 4; a further page would show nothing.
                            false
                        }
                    }
                }
                Column {
                    if (k.isEmpty()) {
                        // The empty view takes the remaining height with weight, so the confirm
                        // button stays at the bottom, just as with the list.
                        EmptyView(
                            Modifier
                                .fillMaxWidth()
                                .weight(1f),
                            "暂无数据"
                        )
                    } else {
                        // KnowledgeLazyList builds the list content from this page's items, and
                        // its rows report toggles through onSelectListener.
                        LazyColumn(modifier = Modifier.weight(1f), content = KnowledgeLazyList(k, onSelectListener, selectedKnowledgeList))
                    }
                    // Each page has its own confirm button. It passes the whole selection,
                    // including items picked on other pages, and is enabled only while at least
                    // one item is selected.
                    Button(
                        onClick = { onConfirm(selectedKnowledgeList) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 30.dp, top = 15.dp, end = 30.dp, bottom = 20.dp)
                            .height(44.dp),
                        enabled = selectedKnowledgeList.isNotEmpty(),
                        shape = RoundedCornerShape(27),
                        colors = ButtonDefaults.buttonColors(backgroundColor = ColorBlue)
                    ) {
                        Text(text = "确认")
                    }
                }
            }
        }
    }
}

/**
 * Single-line chip that ends its text with an ellipsis when it is too long; the button's own
 * onClick does nothing, so only a tap on the trailing icon reaches onDelete.
 */
@Composable
fun KnowledgeTag(
    text: String,
    onDelete: () -> Unit
) {
    Button(
        onClick = {},
        modifier = Modifier
            .wrapContentWidth()
            .height(33.dp),
        elevation = null,
        shape = RoundedCornerShape(15),
        colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFFF5F6FB)),
        contentPadding = PaddingValues(0.dp)
    ) {
        Row(
            modifier = Modifier
                .wrapContentWidth()
                .padding(start = 10.dp, end = 10.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = text,
                color = ColorText,
                fontSize = 14.sp,
                fontWeight = FontWeight(400),
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Icon(
                painter = painterResource(id = 2131232106),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 10.dp)
                    .size(10.dp)
                    .click { onDelete() },
                tint = ColorDeleteIcon
            )
        }
    }
}

/**
 * A minus, number-field and plus stepper for cur: cur starts at max, minus stops at step, and any
 * value above initial goes to onOverMaxListener instead of being kept. Each accepted change goes
 * to onValChange, and the trailing label multiplies cur by min.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ProportionSelector(
    modifier: Modifier,
    min: Int,
    max: Int = 1,
    step: Int = 1,
    initial: Int = 100,
    onValChange: (Int) -> Unit,
    onOverMaxListener:()->Unit
) {
    // remember has no keys, so a later change to max from the caller does not reset cur.
    var cur by remember {
        mutableStateOf(max)
    }
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = "每个知识点出", color = ColorText, fontSize = 14.sp)
        Row(
            modifier = Modifier.padding(horizontal = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Surface(
                shape = RoundedCornerShape(5),
                border = BorderStroke(0.5.dp, Color(0xFFECECEC))
            ) {
                // These flags grey out the minus or plus sign while a finger is down on it.
                val minusPressed = remember {
                    mutableStateOf(false)
                }
                val plusPressed = remember {
                    mutableStateOf(false)
                }
                Row {
                    // pointerInput keyed on null never restarts its gesture loop; the tap handlers
                    // still see the current value because reading cur reads the backing state.
                    Surface(
                        modifier = Modifier
                            .size(30.dp)
                            .pointerInput(null) {
                                detectTapGestures(
                                    onPress = {
                                        minusPressed.value = true
                                        tryAwaitRelease()
                                        minusPressed.value = false
                                    },
                                    onTap = {
                                        if (cur > step) {
                                            // Runs only while cur is above step, and lowers it by
                                            // one: with step 1, cur 2 becomes 1, and a further tap
                                            // does nothing.
                                            cur -= 1
                                            onValChange(cur)
                                        }
                                    }
                                )
                            },
                        border = BorderStroke(0.5.dp, Color(0xFFECECEC))
                    ) {
                        Box(contentAlignment = Alignment.Center) {
                            // Grey while pressed or once cur has reached the lower bound step.
                            Text(
                                text = "-",
                                color = if (minusPressed.value || cur <= step) Color.Gray else ColorText
                            )
                        }
                    }
                    // Used only to hide the keyboard when the Done action is pressed.
                    val keyboardController = LocalSoftwareKeyboardController.current
                    // The field is blank when cur is below step. Text that is not a number, such
                    // as a cleared field, becomes step, so clearing with step 1 sets cur to 1. A
                    // number above initial calls onOverMaxListener and leaves cur and the shown
                    // text unchanged.
                    BasicTextField(
                        value = if (cur < step) "" else cur.toString(),
                        onValueChange = {
                            val value = it.toIntOrNull() ?: step
                            if (value > initial) {
                                onOverMaxListener()
                            } else {
                                cur = value
                                onValChange(value)
                            }
                        },
                        modifier = Modifier
                            .size(40.dp, 30.dp)
                            .padding(vertical = 5.dp)
                            .onFocusChanged { },
                        textStyle = TextStyle.Default.copy(textAlign = TextAlign.Center),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        keyboardActions = KeyboardActions(onDone = {
                            keyboardController?.hide()
                        }),
                        singleLine = true
                    )
                    Surface(
                        modifier = Modifier
                            .size(30.dp)
                            .pointerInput(null) {
                                detectTapGestures(
                                    onPress = {
                                        plusPressed.value = true
                                        tryAwaitRelease()
                                        plusPressed.value = false
                                    },
                                    onTap = {
                                        if (cur + 1 > initial) {
                                            // Adding one past initial is refused: with cur 100 and
                                            // initial 100 the listener fires and cur stays 100.
                                            onOverMaxListener()
                                        } else {
                                            cur += 1
                                            onValChange(cur)
                                        }
                                    }
                                )
                            },
                        border = BorderStroke(0.5.dp, Color(0xFFECECEC))
                    ) {
                        Box(contentAlignment = Alignment.Center) {
                            // Grey while pressed or once cur has reached initial.
                            Text(
                                text = "+",
                                color = if (plusPressed.value || cur >= initial) Color.Gray else ColorText
                            )
                        }
                    }
                }
            }
        }
        // Total count is cur times min, with cur raised to at least 1: cur 3 and min 5 show 15,
        // and cur 0 with min 5 shows 5.
        Text(
            text = "题（共${maxOf(cur, 1) * min}题）",
            color = ColorText,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )
    }

}

/**
 * Screen root; it connects the view model, the bottom sheet and the working selection.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
fun ObleDexKnowledgeView() {
    val vm = viewModel<ObleDexKnowledgeViewModel>()
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // The sheet starts hidden; this state, together with scope, goes to KnowledgeListItems2 so
    // that the sheet can be opened from there.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden
    )
    // Seeded once from the view model, because remember has no keys; the effect below keeps it in
    // step afterwards.
    val selectedKnowledgeList = remember {
        mutableStateListOf<Knowledge>().apply {
            addAll(vm.uiState.knowledges)
        }
    }
    // 弹窗关闭时，恢复已选知识点
    LaunchedEffect(key1 = sheetState.currentValue) {
        // Runs on first composition and on each change of the sheet's settled value. Whenever the
        // sheet is Hidden, the working list is replaced with the view model's list, so picks made
        // in the sheet without confirming are dropped.
        if (sheetState.currentValue == ModalBottomSheetValue.Hidden) {
            selectedKnowledgeList.clear()
            selectedKnowledgeList.addAll(vm.uiState.knowledges)
        }
    }
    ModalBottomSheetLayout(
        sheetContent = {
            KnowledgeSelectSheet(i = vm.uiState.tabIndex.value,
                knowledgeList = vm.uiState.knowledgeList,
                selectedKnowledgeList = selectedKnowledgeList,
                onSelectListener = { knowledge, selected ->
                    if (selected) {
                        // The sheet's toggles edit only this working list; remove drops the first
                        // element equal to knowledge.
                        selectedKnowledgeList.add(knowledge)
                    } else {
                        selectedKnowledgeList.remove(knowledge)
                    }
                },
                onConfirm = {
                    vm.updateKnowledges(it)
                    scope.launch {
                        // The sheet is hidden after updateKnowledges has been called, so the
                        // reload on Hidden copies whatever vm.uiState.knowledges holds by then.
                        sheetState.hide()
                    }
                },
                onClose = {
                    scope.launch {
                        // Closing hides the sheet without updating the view model, so the reload
                        // on Hidden throws away the current picks.
                        sheetState.hide()
                    }
                }
            )
        },
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
    ) {
        Column {
            // Shows the pending message as a dialog once; the cast needs the hosting activity to
            // be a BaseActivity.
            if (vm.text.value.isNotBlank()) {
                (context as BaseActivity).createDialogType3(vm.text.value)
                // Clearing the text stops the dialog from being opened again on the next
                // recomposition.
                vm.text.value = ""
            }
            TitleBar("知识点巩固")
            val list = vm.uiState.knowledges
            // A tap on the list area hides the soft keyboard and clears focus, which ends any text
            // editing in progress.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .background(Color(0xFFFAFAFA))
                    .click {
                        keyboardController?.hide()
                        focusManager.clearFocus()
                    }
            ) {
                // All rows sit inside one item, so the LazyColumn only scrolls them and does not
                // recycle them row by row.
                item {
                    // Gets the confirmed list from the view model and the working selection, plus
                    // the keyboard, focus, scope and sheet state it needs.
                    KnowledgeListItems2(list, selectedKnowledgeList, keyboardController!!, focusManager, scope, sheetState)
                }
            }
            // Final submission goes to the view model's submitKnowledges together with the current
            // context.
            Button(
                onClick = { vm.submitKnowledges(context) },
                modifier = Modifier
                    .fillMaxWidth()
                    .background(ColorBottomBar)
                    .padding(start = 30.dp, top = 15.dp, end = 30.dp, bottom = 20.dp)
                    .height(44.dp),
                shape = RoundedCornerShape(27),
                colors = ButtonDefaults.buttonColors(backgroundColor = ColorBlue)
            ) {
                Text(text = "确认")
            }
        }
    }

}
