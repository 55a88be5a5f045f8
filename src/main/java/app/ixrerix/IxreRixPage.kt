/*
 * Builds the Compose screens for a generated question paper: a main page that loads questions,
 * shows them in a scrolling list under an action bar, and overlays dialogs and toasts driven by
 * view-model state. IxreRixMainPage reads IxreRixViewModel and AnalysisViewModel, binds a
 * MediaPlayer, and passes the list, basket, playback state and callbacks into IxreRixContent.
 * IxreRixContent renders the header row and one SmartQuesItem per question, and moves a floating
 * basket window to track the list's scroll position. QuesListPage is a separate bottom-sheet list
 * for picking a replacement question, with load-more paging. The remaining functions are shared
 * pieces: empty and generating placeholders, the action button row, and player listener wiring.
 */
package app.ixrerix

import action.PayHelper
import app.ui.click.ShareHelper
import analysis.AnalysisViewModel
import analysisdialog.AnalysisDialog
import android.content.Context
import android.media.MediaPlayer
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import changeques.ChangeQuesDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.lzf.easyfloat.core.FloatingWindowManager
import com.callalio.common.base.BaseActivity
import com.callalio.common.bean.GetShareParamsBean
import com.callalio.common.bean.QuesCollectBean
import com.callalio.common.bean.Question
import com.callalio.common.bean.kt.AudioControllerStatus
import com.callalio.common.bean.kt.QuestionDetail
import com.callalio.paper.activity.DownloadCheckActivity
import common.IconToast
import kotlinx.coroutines.delay
import tip.TipToast
import titlebar.TitleBar
import toast.ToastUtil
import kotlin.math.roundToInt

/**
 * Renders the replacement-question sheet: a fixed title bar with a close icon, then a loading,
 * empty or filled list chosen from isLoadingMore and quesList. In the filled branch, load-more is
 * requested from composition once the first visible row nears the end of the list.
 */
@Composable
fun QuesListPage(
    quesList: List<Question>,
    showDetailList: List<Int>,
    detailList: List<QuestionDetail>,
    subjectId: Int,
    playingStatus: AudioControllerStatus,
    playClickListener: (Int, Boolean, AudioControllerStatus) -> Unit,
    seekChangeListener: (Int) -> Unit,
    isLoading: Boolean,
    isExpanded: Boolean,
    isLoadingMore: Boolean,
    showError: Boolean,
    hasMore: Boolean = true,
    onQuestionClick: ((Int) -> Unit)? = null,
    onChangeQuesClick: (Question) -> Unit,
    onLoadMore: () -> Unit,
    onHideClick: () -> Unit,
    onClickWebView: (Question) -> Unit,
    onLoginClick: () -> Unit
) {

    // The sheet takes 92% of the screen height in dp, so a screen 800dp tall gives a sheet 736dp
    // tall.
    val sheetHeight = (LocalConfiguration.current.screenHeightDp * 0.92).toFloat()

    Column(
        Modifier
            .wrapContentHeight(Alignment.CenterVertically)
            .height(sheetHeight.dp)
            .background(Color.White)
    ) {
        Box(
            Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(2131166413), bottom = dimensionResource(2131166169)),
            contentAlignment = Alignment.Center
        ) {
            Text(
                "换题",
                Modifier.wrapContentSize(),
                color = Color.Black,
                fontSize = with(LocalDensity.current) { dimensionResource(2131167509).toSp() },
                textAlign = TextAlign.Center
            )
            // Only this icon is clickable in the header, and it closes the sheet through
            // onHideClick.
            Icon(
                painterResource(2131231144),
                "",
                Modifier
                    .align(Alignment.CenterEnd)
                    .padding(0.dp, 0.dp, dimensionResource(2131166058), 0.dp)
                    .clickable { onHideClick() }
                    .width(dimensionResource(2131166146))
                    .height(dimensionResource(2131166035)),
                tint = Color.Black
            )
        }
        // The list state is remembered outside the branches, so the list keeps its position
        // across a load-more pass.
        val listState = rememberLazyListState()
        // While more items are loading, the real list is swapped for an empty LazyColumn, so no
        // rows show until the flag clears.
        if (isLoadingMore) {
            LazyColumn { }
        } else if (quesList.isEmpty()) {
            EmptyQuesTip(text = "暂无试题数据")
        } else {
            LazyColumn(Modifier.fillMaxSize(), state = listState) {
                // Each row gets the whole list plus its index, and ChangeQuesItem reads its own
                // question from them.
                items(quesList.size) { index ->
                    ChangeQuesItem(
                        index = index,
                        quesList = quesList,
                        subjectId = subjectId,
                        playingStatus = playingStatus,
                        seekChangeListener = seekChangeListener,
                        showDetailList = showDetailList,
                        onClickWebView = onClickWebView,
                        hasMore = hasMore,
                        onQuestionClick = onQuestionClick,
                        detailList = detailList,
                        isLoading = isLoading,
                        onLoginClick = onLoginClick,
                        playClickListener = playClickListener,
                        onChangeQuesClick = onChangeQuesClick
                    )
                }
                // The footer row is added after the questions and shows text only when isExpanded
                // is true; showError picks which of the two texts appears, and a collapsed sheet
                // gets an empty footer.
                item {
                    if (isExpanded && showError) {
                        Row(
                            Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center
                        ) {
                            Row(
                                Modifier.padding(vertical = 8.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    "加载更多题目...",
                                    Modifier.padding(start = 8.dp),
                                    fontSize = 12.sp,
                                    color = Color(0xFF999999)
                                )
                            }
                        }
                    }
                    if (isExpanded && !showError) {
                        Row(
                            Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center
                        ) {
                            Text(
                                "上拉加载更多",
                                Modifier.padding(vertical = 16.dp),
                                fontSize = 12.sp,
                                color = Color(0xFF999999)
                            )
                        }
                    }
                }
            }
            // derivedStateOf is remembered once, so reading its value subscribes this composition
            // to the first visible index and recomposes it as the list scrolls.
            val firstVisibleIndex = remember { derivedStateOf { listState.firstVisibleItemIndex } }
            // Load-more fires once the first visible index passes the list size minus 5: with 20
            // questions it triggers at index 16. It is skipped while an error shows, while a load
            // is running or when the sheet is collapsed.
            if (firstVisibleIndex.value > quesList.size - 5 && !showError && !isLoadingMore && isExpanded) {
                onLoadMore()
            }
        }
    }
}

/**
 * Renders the main question list with the action row as its first item, and keeps a floating
 * basket window in line with the list. Each time the list comes to rest at the top, the float's
 * top border is recomputed from the header's measured bounds. The float is recreated when it sits
 * above that border. The float's count badge is also kept in step with basketSet.
 */
@Composable
fun IxreRixContent(
    pageType: Int? = 0,
    subjectId: Int,
    quesList: List<Question>,
    basketSet: List<Int>,
    showDetailList: List<Int>,
    detailList: List<QuestionDetail>,
    playingIndex: Int,
    playingStatus: AudioControllerStatus,
    playClickListener: (Int, Boolean, AudioControllerStatus) -> Unit,
    seekChangeListener: (Int, Int) -> Unit,
    isLogin: Boolean,
    onClickWebView: (Question) -> Unit,
    downloadIcon: Int = 2131231153,
    downloadText: String = "下载试卷",
    showChangeQues: Boolean = true,
    showFooter: Boolean = true,
    onQuestionClick: ((Int) -> Unit)? = null,
    floatTag: String = "",
    regenerateCallBack: () -> Unit,
    downloadPaperCallback: () -> Unit,
    addAllToBasket: () -> Unit,
    footerClickListener: (Int, Question) -> Unit,
    basketClickListener: () -> Unit,
    onLoginClick: () -> Unit
) {
    // Counts compositions that happen with the list at rest at the top; the float is only adjusted
    // once this passes 1.
    val scrollCount = remember { mutableStateOf(0) }
    Box(Modifier.fillMaxSize()) {
        val listState = rememberLazyListState()
        // Holds the header's window bounds, written by onGloballyPositioned, so the border is
        // computed from the latest layout pass.
        val headerRect = remember { mutableStateOf(Rect.Zero) }
        // Positioning only runs while no scroll is in progress, so the float does not move during
        // a fling.
        if (!listState.isScrollInProgress) {
            if (listState.firstVisibleItemIndex == 0) {
                // From 0 the counter steps to 1, then to 2, and only on the third such composition
                // does the border and float logic run.
                if (scrollCount.value > 1) {
                    // The header terms reduce to the header's top, so this is the dimension in
                    // pixels plus the header top: 48 and a top of 200 give 248.
                    val topBorder = with(LocalDensity.current) { dimensionResource(2131166358).roundToPx() } -
                        (headerRect.value.bottom - headerRect.value.top - headerRect.value.bottom).toInt()
                    // The border goes to the float's config for floatTag; if no helper is
                    // registered under that tag, the safe calls make this a no-op.
                    FloatingWindowManager.getHelper(floatTag)?.config?.topBorder = topBorder
                    val layoutView = FloatingWindowManager.getHelper(floatTag)?.config?.layoutView
                    val location = IntArray(2)
                    // location stays [0, 0] when there is no layout view, so viewTop reads 0 in
                    // that case.
                    layoutView?.getLocationOnScreen(location)
                    val viewTop = location[1]
                    val resources = LocalContext.current.resources
                    // The status bar height comes from the platform dimen resource; if the lookup
                    // fails the identifier is 0 and the height is taken as 0.
                    val identifier = resources.getIdentifier("status_bar_height", "dimen", "android")
                    val statusBarHeight = if (identifier > 0) resources.getDimensionPixelSize(identifier) else 0
                    // recreate the basket float when it sits above the top border
                    if (viewTop - statusBarHeight < topBorder) {
                        FloatingWindowManager.dismiss(floatTag, false)
                        val activity = LocalContext.current as? BaseActivity
                        val basketSize = basketSet.size
                        // Width and height are read from the default display only when the context
                        // is a BaseActivity; otherwise both stay null and no float is shown.
                        val screenWidth: Int? = if (activity != null) {
                            val manager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                            val metrics = DisplayMetrics()
                            manager.defaultDisplay.getMetrics(metrics)
                            metrics.widthPixels
                        } else {
                            null
                        }
                        val screenHeight: Int? = if (activity != null) {
                            val manager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                            val metrics = DisplayMetrics()
                            manager.defaultDisplay.getMetrics(metrics)
                            metrics.heightPixels
                        } else {
                            null
                        }
                        if (activity != null && screenWidth != null) {
                            if (screenHeight != null) {
                                // The new float starts at 85% of the screen width, so 1080 pixels
                                // gives x 918, and at y topBorder plus the status bar height.
                                // topBorder is passed again as the top limit, with the full screen
                                // size as bounds.
                                activity.showBasketFloat(
                                    LocalContext.current,
                                    basketSize,
                                    (screenWidth * 0.85).toInt(),
                                    topBorder + statusBarHeight,
                                    0,
                                    topBorder,
                                    screenWidth,
                                    screenHeight
                                ) {
                                    // Tapping the float opens the question cart route and passes
                                    // the current subjectId.
                                    ARouter.getInstance().build("/main/QuesCartActivity")
                                        .withInt("subject_id", subjectId).navigation()
                                }
                            }
                        }
                    }
                } else {
                    scrollCount.value = scrollCount.value + 1
                }
            } else {
                // Once the header has scrolled out of view, the border goes back to a fixed
                // dimension, in pixels.
                FloatingWindowManager.getHelper(floatTag)?.config?.topBorder =
                    with(LocalDensity.current) { dimensionResource(2131166070).roundToPx() }
            }
        }
        LazyColumn(state = listState) {
            item {
                // Writes the header's window bounds on every layout, which feeds the topBorder sum
                // above.
                Box(Modifier.onGloballyPositioned { headerRect.value = it.boundsInWindow() }) {
                    ActionButtons(
                        regenerateCallBack,
                        downloadPaperCallback,
                        addAllToBasket,
                        downloadIcon,
                        downloadText,
                        pageType ?: 0
                    )
                }
            }
            // Each question row receives the full list and its index, along with the basket and
            // detail lists, so the row can work out its own basket and expanded state.
            items(quesList.size) { index ->
                SmartQuesItem(
                    index = index,
                    playingIndex = playingIndex,
                    playingStatus = playingStatus,
                    quesList = quesList,
                    detailList = detailList,
                    basketSet = basketSet,
                    showDetailList = showDetailList,
                    seekChangeListener = seekChangeListener,
                    isLogin = isLogin,
                    showChangeQues = showChangeQues,
                    showFooter = showFooter,
                    onQuestionClick = onQuestionClick,
                    footerClickListener = footerClickListener,
                    onClickWebView = onClickWebView,
                    onLoginClick = onLoginClick,
                    playClickListener = playClickListener
                )
            }
        }
        // The badge is read from the float tagged "smart_paper_float", not from floatTag;
        // IxreRixMainPage passes that same tag.
        val basketCount = basketSet.size
        val floatView = FloatingWindowManager.getHelper("smart_paper_float")?.config?.layoutView
        if (floatView != null) {
            val countView = floatView.findViewById<TextView>(2131296926)
            // A count of 0 or less hides the badge. Above 99 it shows "99+", so 150 shows "99+"
            // and 42 shows "42".
            if (basketCount <= 0) {
                countView.visibility = View.GONE
            } else {
                countView.visibility = View.VISIBLE
                if (basketCount > 99) {
                    countView.text = "99+"
                } else {
                    countView.text = basketCount.toString()
                }
            }
        }
    }
}

/**
 * Shows a centred image with a line of text beneath it. The default modifier fills the available
 * space and the default text is used unless a caller passes its own.
 */
@Composable
fun EmptyQuesTip(
    modifier: Modifier = Modifier.fillMaxSize(),
    text: String = "暂无试题数据，请尝试更改条件"
) {
    Column(modifier.background(Color.Unspecified)) {
        Image(
            painterResource(2131231254),
            "",
            Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = dimensionResource(2131166170))
        )
        Text(
            text,
            Modifier
                .padding(top = dimensionResource(2131166280))
                .align(Alignment.CenterHorizontally),
            color = Color.DarkGray,
            fontSize = with(LocalDensity.current) { dimensionResource(2131167500).toSp() }
        )
    }
}

/**
 * Placeholder shown while a paper is generated: a sized box holding an ImageView, a status line,
 * then a numbered tip text. isParallel only changes which tip text is shown.
 */
@Composable
fun GeneratingTip(isParallel: Boolean = false) {
    Column(
        Modifier
            .fillMaxSize()
            .background(Color(0xFFEEEFF0))
    ) {
        Box(
            Modifier
                .padding(top = dimensionResource(2131166170))
                .align(Alignment.CenterHorizontally)
                .width(dimensionResource(2131166025))
                .height(dimensionResource(2131166047))
        ) {
            // The ImageView is created inside the sized box, and update sets nothing on it.
            AndroidView(factory = { context -> ImageView(context) }, update = { })
        }
        Text(
            "题库智能生成中，请等待...",
            Modifier
                .padding(top = dimensionResource(2131166280))
                .align(Alignment.CenterHorizontally),
            color = Color.Black,
            fontSize = with(LocalDensity.current) { dimensionResource(2131167500).toSp() }
        )
        // The parallel variant adds one more numbered point ahead of the two shared points.
        val tip = if (isParallel) {
            "1、平行组卷用于快速生成一份与原卷结构一致、知识点相近试题\n\n2、对整套试卷不满意可点击“重新生成”\n\n3、对某道题不满意可点击“换题”进行替换"
        } else {
            "1、对整套试卷不满意可点击“重新生成”\n\n2、对某道题不满意可点击“换题”进行替换"
        }
        Text(
            tip,
            Modifier
                .padding(
                    start = dimensionResource(2131166768),
                    top = dimensionResource(2131166502),
                    end = dimensionResource(2131166768)
                )
                .align(Alignment.CenterHorizontally),
            color = Color.Gray,
            fontSize = with(LocalDensity.current) { dimensionResource(2131167496).toSp() }
        )
    }
}

/**
 * Reading state.value here, within a composable, subscribes the caller to changes of that state.
 */
fun stateToInt(state: MutableState<Int>): Int = state.value

/**
 * Wires the whole page: view models, player listeners, the progress loop, the change-question
 * dialog, one-shot toasts and the float. It then picks among three bodies: generating, list, or
 * empty. Data is loaded once by the final LaunchedEffect. The cast at activity requires the page
 * to be hosted in a BaseActivity.
 */
@Composable
fun IxreRixMainPage(mediaPlayer: MediaPlayer) {
    val mainViewModel: IxreRixViewModel = viewModel()
    val analysisViewModel: AnalysisViewModel = viewModel()
    val activity = LocalContext.current as BaseActivity
    val changeQuesList = mainViewModel.uiState.changeQuesList
    val quesList = mainViewModel.uiState.quesList
    // The change-question dialog is only shown when its flag is set and a question exists at
    // changeQuesPosition. Keying the effect on the position reopens it only when the position
    // changes.
    if (mainViewModel.isShowChangeQues() && quesList.size > 0) {
        val position = mainViewModel.uiState.changeQuesPosition.value
        if (position >= 0 && position < quesList.size) {
            LaunchedEffect(position) {
                ChangeQuesDialog.show(
                    activity,
                    mainViewModel.subjectId,
                    quesList[position].id.toString(),
                    changeQuesList,
                    mainViewModel.uiState.changeQuesHasMore.value,
                    { mainViewModel.loadMoreChangeQues() },
                    { question ->
                        mainViewModel.setShowChangeQues(false)
                        mainViewModel.replaceQues(question)
                    },
                    { mainViewModel.setShowChangeQues(false) }
                )
            }
        }
    }

    Column {
        // Each message is shown once and then cleared, so the next recomposition does not show it
        // again.
        if (mainViewModel.uiState.dataError.value.isNotBlank()) {
            TipToast.make(activity, mainViewModel.uiState.dataError.value, 3).show()
            mainViewModel.uiState.dataError.value = ""
        }
        if (mainViewModel.uiState.successToast.value.isNotBlank()) {
            ToastUtil.showSuccess(mainViewModel.uiState.successToast.value)
            mainViewModel.uiState.successToast.value = ""
        }
        // Listeners are rebound on every recomposition, each pointing at the view model's
        // playingStatus.
        bindPlayerListeners(
            mediaPlayer,
            { mp -> mainViewModel.onPrepared(mainViewModel.playingStatus, mp) },
            { mainViewModel.onPlayComplete(mainViewModel.playingStatus) }
        )

        // The effect restarts whenever the playing flag flips. While it is true, the view model
        // gets the player position every 200 ms, and the loop ends on the first check after
        // playback stops.
        LaunchedEffect(mainViewModel.playingStatus.value.playing) {
            try {
                while (mainViewModel.playingStatus.value.playing) {
                    mainViewModel.updateProgress(mainViewModel.playingStatus, mediaPlayer.currentPosition)
                    delay(200L)
                }
            } catch (e: Exception) {
                // player errors simply stop the progress updates
            }
        }

        // A pageType of 1 selects the detail title; every other value selects the generator title.
        TitleBar(title = if (mainViewModel.pageType == 1) "试卷详情" else "智能组卷", showDivider = true)
        val context = LocalContext.current
        val headerTop = remember { mutableStateOf(0) }
        // While loading, the action row is shown with no-op callbacks. It receives pageType as its
        // subjectId argument, which hides regenerate for 1 and 2.
        if (mainViewModel.uiState.isLoading.value) {
            ActionButtons({}, {}, {}, subjectId = mainViewModel.pageType)
            GeneratingTip()
        } else if (mainViewModel.uiState.quesList.size != 0) {
            // Records the list's top y in window pixels. The float further down waits for this to
            // become positive.
            Box(Modifier.onGloballyPositioned { coordinates ->
                headerTop.value = coordinates.positionInWindow().y.roundToInt()
            }) {
                IxreRixContent(
                    pageType = mainViewModel.pageType,
                    subjectId = mainViewModel.subjectId,
                    quesList = mainViewModel.uiState.quesList,
                    basketSet = mainViewModel.uiState.basketSet,
                    showDetailList = mainViewModel.uiState.showDetailList,
                    detailList = mainViewModel.uiState.detailList,
                    playingIndex = mainViewModel.playingIndex.value,
                    playingStatus = mainViewModel.playingStatus.value,
                    playClickListener = { index, play, _ ->
                        mainViewModel.onPlayClick(index, play, mediaPlayer)
                    },
                    seekChangeListener = { _, position ->
                        mediaPlayer.seekTo(position)
                        mainViewModel.seekTo(mainViewModel.playingStatus, position)
                    },
                    isLogin = mainViewModel.isLogin(),
                    onClickWebView = { question -> mainViewModel.onWebViewClick(question) },
                    floatTag = "smart_paper_float",
                    regenerateCallBack = { mainViewModel.regenerate() },
                    downloadPaperCallback = {
                        if (mainViewModel.isLogin()) {
                            // hasAudio is true if any question has a non-blank audio value.
                            val hasAudio = mainViewModel.uiState.quesList.firstOrNull {
                                it.audio != null && !it.audio.isBlank()
                            } != null
                            // Section entries are left out, and the remaining ids are joined with
                            // commas, so ids 3 and 7 give "3,7".
                            val ids = mainViewModel.uiState.quesList
                                .filter { !it.isSection }
                                .joinToString(",") { it.id.toString() }
                            DownloadCheckActivity.start(
                                context,
                                "SMART_PAPER",
                                ids,
                                hasAudio,
                                0, null, mainViewModel.subjectId
                            )
                        } else {
                            // Downloading needs a logged-in user; otherwise the login flow starts
                            // and nothing is downloaded.
                            mainViewModel.goLogin(context)
                        }
                    },
                    addAllToBasket = { mainViewModel.addAllToBasket(activity) },
                    footerClickListener = { type, ques ->
                        when (type) {
                            0 -> {
                                // The question's basket flag is set from basketSet before it goes
                                // to the analysis view model, so the analysis dialog sees the
                                // current basket state.
                                ques.setAddToBasket(mainViewModel.uiState.basketSet.contains(ques.id))
                                analysisViewModel.currentQuestion.value = ques
                                analysisViewModel.loadAnalysis()
                            }
                            1 -> {
                                // Playback is paused and both status flags are cleared before the
                                // dialog opens. Clearing playingStatus also ends the progress
                                // loop.
                                if (mediaPlayer.isPlaying) {
                                    mediaPlayer.pause()
                                    mainViewModel.controllerStatus.value =
                                        mainViewModel.controllerStatus.value.copy(playing = false)
                                    mainViewModel.playingStatus.value =
                                        mainViewModel.playingStatus.value.copy(playing = false)
                                }
                                // The question is selected before the flag is raised, so the
                                // dialog effect reads the new changeQuesPosition.
                                mainViewModel.selectChangeQues(ques)
                                mainViewModel.setShowChangeQues(true)
                            }
                            2 -> {
                                // isCollect picks between cancelling and adding the collection,
                                // with subject and question ids passed as strings for cancel.
                                if (ques.isCollect) {
                                    mainViewModel.cancelCollect(
                                        mainViewModel.subjectId.toString(),
                                        ques.id.toString(),
                                        context
                                    )
                                } else {
                                    mainViewModel.collect(QuesCollectBean(ques.id, mainViewModel.subjectId), context)
                                }
                            }
                            3 -> mainViewModel.changeBasket(context, ques)
                            4 -> mainViewModel.reportError(activity, ques)
                            // The video route gets the question's video value under "video_url".
                            5 -> ARouter.getInstance().build("/common/activity/CustomVideoActivity")
                                .withString("video_url", ques.video).navigation()
                            // Sharing sends the question id, subject id and the "QUES" type, with
                            // the question itself as the only list item.
                            6 -> ShareHelper(activity).share(
                                GetShareParamsBean(ques.id.toString(), mainViewModel.subjectId.toString(), "QUES"),
                                arrayListOf(ques)
                            )
                            else -> {
                            }
                        }
                    },
                    basketClickListener = { mainViewModel.toQuesCart(context) },
                    onLoginClick = { mainViewModel.goLogin(activity) }
                )
            }
            // The float is only placed once the list's top has been measured; until headerTop is
            // positive it is skipped.
            if (stateToInt(headerTop) > 0) {
                val widthContext = LocalContext.current
                val widthManager = widthContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val widthMetrics = DisplayMetrics()
                widthManager.defaultDisplay.getMetrics(widthMetrics)
                val widthPixels = widthMetrics.widthPixels
                val heightContext = LocalContext.current
                val heightManager = heightContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val heightMetrics = DisplayMetrics()
                heightManager.defaultDisplay.getMetrics(heightMetrics)
                val heightPixels = heightMetrics.heightPixels
                // weight(1f) lets this box take the column's leftover height below the list.
                Box(
                    Modifier
                        .wrapContentHeight()
                        .weight(1f)
                ) {
                    val floatActivity = LocalContext.current as? BaseActivity
                    val basketSize = mainViewModel.uiState.basketSet.size
                    if (floatActivity != null) {
                        // The float starts at 85% of the width and 90% of the height, so 1080 by
                        // 2340 gives 918 and 2106. Its top limit is headerTop plus a fixed
                        // dimension in pixels, so it stays below the list's top edge.
                        floatActivity.showBasketFloat(
                            LocalContext.current,
                            basketSize,
                            (widthPixels * 0.85).toInt(),
                            (heightPixels * 0.9).toInt(),
                            0,
                            stateToInt(headerTop) + with(LocalDensity.current) { dimensionResource(2131165613).roundToPx() },
                            widthPixels,
                            heightPixels
                        ) {
                            mainViewModel.toQuesCart(context)
                        }
                    }
                }
            }
        } else {
            // With an empty list the action row still shows, and pageType 1 uses the shorter empty
            // text.
            ActionButtons({}, {}, {}, subjectId = mainViewModel.pageType)
            if (mainViewModel.pageType == 1) {
                EmptyQuesTip(text = "暂无试题数据")
            } else {
                EmptyQuesTip()
            }
        }
    }

    // This overlay fills the screen and is laid out separately from the column, so the analysis
    // dialog and icon toasts sit over the page.
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // The analysis error is toasted once and then cleared through errorState.
        if (analysisViewModel.errorMessage().isNotBlank()) {
            activity.showToast(analysisViewModel.errorMessage())
            analysisViewModel.errorState.value = ""
        }
        // After a pay result the analysis is refreshed, so the dialog reloads its content.
        AnalysisDialog(analysisViewModel, object : PayHelper.OnPayResultListener {
            override fun onPayResult(result: String) {
                analysisViewModel.refresh()
            }
        })
        // Each icon toast clears its own state in its callback, so it is shown once per message.
        if (mainViewModel.uiState.successToastWithIcon.value.isNotBlank()) {
            IconToast(mainViewModel.uiState.successToastWithIcon.value, 2131231140) {
                mainViewModel.uiState.successToastWithIcon.value = ""
            }
        }
        if (mainViewModel.successTip.value.isNotBlank()) {
            IconToast(mainViewModel.successTip.value, 2131231140) {
                mainViewModel.successTip.value = ""
            }
        }
    }

    // Keyed on Unit, so the data loads once when the page enters composition and not on
    // recompositions.
    LaunchedEffect(Unit) {
        mainViewModel.loadData()
    }
}

/**
 * Draws up to three equal-width buttons: regenerate, a download button whose icon and label the
 * caller supplies, and add-all. pageSize is used as the drawable for the download icon. A
 * subjectId of 1 or 2 drops regenerate, and the other two buttons then split the width.
 */
@Composable
fun ActionButtons(
    regenerateCallBack: () -> Unit,
    downloadCallback: () -> Unit,
    addAllToBasket: () -> Unit,
    pageSize: Int = 2131231153,
    title: String = "下载试卷",
    subjectId: Int = 0
) {
    Row(
        Modifier
            .background(Color.LightGray, RectangleShape)
            .padding(vertical = dimensionResource(2131166058))
    ) {
        // Callers pass a page type here, so page types 1 and 2 hide the regenerate button.
        if (subjectId != 1 && subjectId != 2) {
            Column(
                Modifier
                    .weight(1f)
                    .clickable { regenerateCallBack() },
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Icon(
                    painterResource(2131231302),
                    "",
                    Modifier.size(dimensionResource(2131166213)),
                    tint = Color.Unspecified
                )
                Text(
                    "重新生成",
                    Modifier.padding(top = dimensionResource(2131165612)),
                    color = Color.Unspecified,
                    fontSize = with(LocalDensity.current) { dimensionResource(2131167494).toSp() }
                )
            }
        }
        Column(
            Modifier
                .weight(1f)
                .clickable { downloadCallback() },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                painterResource(pageSize),
                "",
                Modifier.size(dimensionResource(2131166213)),
                tint = Color.Unspecified
            )
            Text(
                title,
                Modifier.padding(top = dimensionResource(2131165612)),
                color = Color.Unspecified,
                fontSize = with(LocalDensity.current) { dimensionResource(2131167494).toSp() }
            )
        }
        Column(
            Modifier
                .weight(1f)
                .clickable { addAllToBasket() },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                painterResource(2131231292),
                "",
                Modifier.size(dimensionResource(2131166213)),
                tint = Color.Unspecified
            )
            Text(
                "全部加入",
                Modifier.padding(top = dimensionResource(2131165612)),
                color = Color.Unspecified,
                fontSize = with(LocalDensity.current) { dimensionResource(2131167494).toSp() }
            )
        }
    }
}

/**
 * Sets the completion, prepared and error listeners, then returns the same player. An error resets
 * the player and reports completion, and returning true marks the error as handled, so MediaPlayer
 * does not also call the completion listener for it. Any exception while setting listeners is
 * printed, and the player is still returned.
 */
fun bindPlayerListeners(mediaPlayer: MediaPlayer, preparedListener: (MediaPlayer) -> Unit, completeListener: () -> Unit): MediaPlayer {
    try {
        mediaPlayer.setOnCompletionListener { completeListener() }
        mediaPlayer.setOnPreparedListener { preparedListener(it) }
        mediaPlayer.setOnErrorListener { _, _, _ ->
            mediaPlayer.reset()
            completeListener()
            true
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return mediaPlayer
}
