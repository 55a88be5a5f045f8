/*
 * Renders the wrong-question screen in Compose: a toolbar, an optional filter bar, the question
 * list, the filter overlays and a floating basket window. The class keeps no state of its own. It
 * reads and writes the view model's state, plus the expandIndexState and ModalBottomSheetState
 * passed in by its owner, who decides what each expandIndexState value shows in the sheet.
 * filterExpandIndex selects the overlay: -1 opens nothing, 1 (or 0 with an empty category list)
 * opens the chapter view, categoryList.size + 1 opens the sheet in mode 3, and other indexes open
 * a FilterOptionView. The float window is hidden while a panel covers the list and shown again
 * once nothing does.
 */
package app.filter2

import android.app.Activity
import android.content.Context
import android.media.MediaPlayer
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import app.floatwindow.FloatWindowManager
import app.screen.rememberScreenCallback
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import app.ui.theme.ThemeColors
import app.ui.widget.CommonToolbarView
import app.util.ToastUtil
import com.callalio.common.base.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.max

/**
 * The bottom sheet state, coroutine scope and player come from the caller, so several composables
 * can share and drive the same sheet.
 */
class WrongQuesContent(
    private val viewModel: WrongQuesViewModel,
    private val filterModeState: ModalBottomSheetState,
    private val scope: CoroutineScope,
    private val expandIndexState: MutableState<Int>,
    private val player: MediaPlayer
) {
    /**
     * As an operator, an instance can be called like a composable function, for example content().
     */
    @Composable
    operator fun invoke() {
        Box(modifier = Modifier.fillMaxSize()) {
            // The error is shown once and then cleared to an empty string, so the next
            // recomposition finds it blank and does not show it again.
            if (viewModel.listState.dataError.value.isNotBlank()) {
                (LocalContext.current as BaseActivity).showError(viewModel.listState.dataError.value)
                viewModel.listState.dataError.value = ""
            }
            // The success toast is consumed the same way, by clearing the state right after
            // showing it.
            if (viewModel.listState.successToast.value.isNotBlank()) {
                val activity = LocalContext.current as BaseActivity
                ToastUtil.show(viewModel.listState.successToast.value)
                viewModel.listState.successToast.value = ""
            }
            val context = LocalContext.current
            Column(modifier = Modifier.background(ThemeColors.pageBackground)) {
                val title = viewModel.filterState.homeworkName.value
                val homeworkId = viewModel.filterState.homeworkId.value
                val quesInfo = viewModel.listState.newestQuesListBean.value
                // Starts at 0 and is set once the list box below is measured; the float window
                // block waits for a positive value.
                var listHeight by remember { mutableStateOf(0) }
                Box {
                    // Without a homework title, the general toolbar is shown, and its count text
                    // stays empty until the question bean has loaded.
                    if (title.isNullOrBlank()) {
                        CommonToolbarView(
                            title = "错题列表",
                            bottomText = if (quesInfo != null) {
                                "共${viewModel.listState.newestQuesListBean.value?.total}题"
                            } else {
                                ""
                            },
                            endImgRes = 2131231929,
                            isShowEnd = true,
                            onFinish = {
                                (context as Activity).finish()
                            }
                        )
                    } else {
                        CommonToolbarView(title = title)
                    }
                }

                val filterExpandIndex = viewModel.filterState.filterExpandIndex
                val categoryList = viewModel.filterState.normalFilterList
                val subjectsList = viewModel.filterState.subjectsList
                val selectedChapterName = viewModel.filterState.knowledgeChapterTitle.value
                // The filter bar is only shown for the full wrong-question list, not for a single homework
                if (homeworkId.isNullOrBlank()) {
                    Box {
                        WrongQuesFilterView(
                            filterList = categoryList,
                            chapterTitle = selectedChapterName,
                            index = filterExpandIndex.value,
                            filterOnClick = {
                                filterExpandIndex.value = it
                            }
                        )
                    }
                }
                // Back is intercepted only while the sheet or a filter is open; otherwise the
                // default back handling runs. The sheet closes first, and the filter closes on a
                // later press.
                BackHandler(
                    enabled = filterExpandIndex.value > -1 || filterModeState.currentValue != ModalBottomSheetValue.Hidden
                ) {
                    if (filterModeState.currentValue != ModalBottomSheetValue.Hidden) {
                        scope.launch {
                            filterModeState.hide()
                        }
                    } else {
                        filterExpandIndex.value = -1
                    }
                }
                // Keyed on the sheet value, so this runs on each sheet transition. On hide, the
                // sheet mode goes back to 0, and a filter index that opened the sheet (size + 1)
                // is cleared, which removes the effect below from composition so the same slot can
                // open the sheet again.
                LaunchedEffect(filterModeState.currentValue) {
                    if (filterModeState.currentValue == ModalBottomSheetValue.Hidden) {
                        expandIndexState.value = 0
                        if (filterExpandIndex.value == viewModel.filterState.normalFilterList.size + 1) {
                            filterExpandIndex.value = -1
                        }
                    }
                }

                // Records the list's measured height in pixels for the float window check below.
                Box(modifier = Modifier.onGloballyPositioned { listHeight = it.size.height }) {
                    WrongQuesList(
                        viewModel,
                        player,
                        { index ->
                            viewModel.selectQues(index)
                            expandIndexState.value = 1
                            // show() suspends, so it runs in the shared scope rather than in the
                            // click handler.
                            scope.launch {
                                filterModeState.show()
                            }
                        },
                        { index ->
                            viewModel.selectQues(index)
                            expandIndexState.value = 2
                            scope.launch {
                                filterModeState.show()
                            }
                        }
                    )
                    // The else branch is taken for index 1, or for index 0 when there are no
                    // categories; both open the chapter view.
                    if (filterExpandIndex.value != 1 && (filterExpandIndex.value != 0 || categoryList.isNotEmpty())) {
                        if (filterExpandIndex.value == categoryList.size + 1) {
                            // With a constant key, this runs once each time the branch enters
                            // composition, not on every recomposition.
                            LaunchedEffect(key1 = null) {
                                expandIndexState.value = 3
                                scope.launch {
                                    filterModeState.show()
                                }
                            }
                        } else {
                            if (categoryList.size > 0 && filterExpandIndex.value > -1) {
                                // The float window is hidden before the panel covers the list, but
                                // only if its config says it is showing.
                                if (FloatWindowManager.getHelper("wrong_ques_float")?.config?.isShow == true) {
                                    FloatWindowManager.setVisible(false, "wrong_ques_float", false)
                                }
                                // Indexes above 0 are shifted down by one and 0 is clamped; for
                                // example, index 2 picks categoryList[1] and index 0 picks
                                // categoryList[0].
                                val bean = categoryList[max(0, filterExpandIndex.value - 1)]
                                FilterOptionView(
                                    bean,
                                    subjectsList,
                                    onDismiss = {
                                        filterExpandIndex.value = -1
                                    },
                                    onConfirm = {
                                        viewModel.confirmFilter()
                                    },
                                    onReset = {
                                        viewModel.resetFilter()
                                    }
                                )
                            } else if (!filterModeState.isVisible) {
                                // With no panel open and the sheet not visible, the float window
                                // is made visible again.
                                FloatWindowManager.setVisible(true, "wrong_ques_float", true)
                            }
                        }
                    } else {
                        if (FloatWindowManager.getHelper("wrong_ques_float")?.config?.isShow == true) {
                            FloatWindowManager.setVisible(false, "wrong_ques_float", false)
                        }
                        KnowledgeChapterView(
                            onChapterSelected = { viewModel.selectChapter(it) },
                            onKnowledgeSelected = { viewModel.selectKnowledge(it) },
                            onLoadChapter = { viewModel.loadChapterTree() },
                            onLoadKnowledge = { viewModel.loadKnowledgeTree() },
                            onReset = { viewModel.resetChapter() },
                            onConfirm = { viewModel.confirmChapter() },
                            onDismiss = {
                                filterExpandIndex.value = -1
                            }
                        )
                    }
                }

                if (listHeight > 0) {
                    // The screen size is read in pixels from the default display's metrics, and
                    // both values are read again on each recomposition.
                    val width = (LocalContext.current.getSystemService(Context.WINDOW_SERVICE) as WindowManager).let {
                        DisplayMetrics().apply {
                            it.defaultDisplay.getMetrics(this)
                        }.widthPixels
                    }
                    val height = (LocalContext.current.getSystemService(Context.WINDOW_SERVICE) as WindowManager).let {
                        DisplayMetrics().apply {
                            it.defaultDisplay.getMetrics(this)
                        }.heightPixels
                    }
                    // The dimension resource is converted to pixels with the current density and
                    // passed to showFloatView as yMin.
                    val yMin = with(LocalDensity.current) { dimensionResource(2131166281).roundToPx() }
                    Box(modifier = Modifier.wrapContentSize().weight(1f)) {
                        val activity = LocalContext.current as? BaseActivity
                        val selectCount = viewModel.listState.basketSet.value.size
                        // The basket float is shown only when no filter is open, the sheet is
                        // hidden and select mode is on. The existing window is dismissed first, so
                        // the new one carries the current selectCount.
                        if (filterExpandIndex.value == -1 && !filterModeState.isVisible && viewModel.isSelectMode) {
                            FloatWindowManager.dismiss("wrong_ques_float", false)
                            // The arguments are 85% and 90% of the screen size, then 0, yMin, and
                            // the full width and height; on a 1080×2400 screen the first two are
                            // 918 and 2160.
                            activity?.showFloatView(
                                LocalContext.current,
                                selectCount,
                                (width * 0.85).toInt(),
                                (height * 0.9).toInt(),
                                0,
                                yMin,
                                width,
                                height
                            ) {
                                // Tapping the float opens the basket, using the context captured
                                // at the top of the Column.
                                viewModel.openBasket(context)
                            }
                            viewModel.setLoading(false)
                        }
                    }
                }

                // Keyed on Unit, so data loads once when this enters composition, using the
                // homeworkId from that first composition.
                LaunchedEffect(Unit) {
                    viewModel.loadData(homeworkId)
                }
                // The screen callback is reassigned on every recomposition and refreshes the list.
                rememberScreenCallback().callback = {
                    viewModel.refreshList()
                }
                // The key is a Boolean, so this reruns at first composition and whenever the
                // filter index switches between -1 and any open index.
                LaunchedEffect(filterExpandIndex.value == -1) {
                    viewModel.rememberImgNewWrongQues()
                }
            }
        }
    }
}
