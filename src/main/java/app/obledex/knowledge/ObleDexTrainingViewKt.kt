/*
 * Renders a question-training screen: a scrollable question list, a bottom sheet for swapping a
 * question, and a floating basket button whose position and count badge follow the list.
 * ObleDexTrainingView gets ObleDexTrainingViewModel and MessageViewModel, reads their state into
 * TrainingContent and ChangeQuesListView, and routes every click, seek and play callback back to
 * the view model. One MediaPlayer serves both lists, and sheetState.isVisible decides which side
 * registers its prepared and completed listeners. One-shot messages are shown and then reset to an
 * empty string, so each appears once. Paper generation starts once, when the screen enters
 * composition.
 */
package app.obledex.knowledge

import android.media.MediaPlayer
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.dialog.MessageDialog
import app.floatwindow.FloatWindowManager
import app.hint.IconToast
import app.message.MessageViewModel
import app.question.ChangeQuesListView
import app.question.EmptyView
import app.question.LoadingView
import app.question.PaperHeader
import app.question.setAudioListener
import app.storage.KeyValueStore
import app.toast.ToastUtil
import app.widget.TitleBar
import com.callalio.common.base.BaseActivity
import com.callalio.common.bean.Question
import com.callalio.common.bean.kt.AudioControllerStatus
import com.callalio.common.bean.kt.QuestionDetail
import kotlinx.coroutines.launch

/**
 * Lays out a header plus one TrainingQuestionItem per question in a LazyColumn and, while
 * scrolling is idle, moves the basket float registered under floatTag. The list, basket and detail
 * arguments pass straight through to the items; basketSet is also read here for its size.
 */
@Composable
fun TrainingContent(
    viewModel: ObleDexTrainingViewModel,
    quesList: List<Question>,
    basketSet: List<Int>,
    showDetailList: List<Int>,
    detailList: List<QuestionDetail>,
    playingIndex: Int,
    playingStatus: AudioControllerStatus,
    playClickListener: (index: Int, needPlay: Boolean, status: AudioControllerStatus) -> Unit,
    seekChangeListener: (index: Int, progress: Int) -> Unit,
    isLoading: Boolean,
    onClickWebView: (question: Question) -> Unit,
    downloadIcon: Int = 2131231153,
    downloadText: String = "下载试卷",
    showItemButton: Boolean = true,
    showItemFooter: Boolean = true,
    floatTag: String = "",
    regenerateCallBack: () -> Unit,
    downloadPaperCallback: () -> Unit,
    addAllToBasket: () -> Unit,
    footerClickListener: (position: Int, ques: Question) -> Unit,
    basketClickListener: () -> Unit,
    onLoginClick: () -> Unit,
) {
    // Counts idle compositions at the top of the list; remember keeps the count across
    // recompositions. From 0 it goes to 1, then 2, and only when it holds 2 or more does the
    // border logic run, so the first two idle passes at the top only count.
    val scrollCount = remember { mutableStateOf(0) }
    Box(modifier = Modifier.fillMaxSize()) {
        val listState = rememberLazyListState()
        KeyValueStore.get("SUBJECT_ID")
        val floatBounds = remember { mutableStateOf(Rect.Zero) }
        // Keep the basket float clear of the list header while the list rests at the top
        if (!listState.isScrollInProgress) {
            // The header is item 0, so index 0 means the header is at least partly on screen and
            // the border must sit below it.
            if (listState.firstVisibleItemIndex == 0) {
                if (scrollCount.value > 1) {
                    // getDimensionPixelSize gives the dimension in pixels, matching the screen Y.
                    // Example: a 60 px dimension with bounds of height 40 and bottom 30 gives 60 -
                    // (40 - 30) = 50.
                    val topBorder = LocalContext.current.resources.getDimensionPixelSize(2131166358) -
                        (floatBounds.value.height - floatBounds.value.bottom).toInt()
                    // Every lookup uses safe calls, so if no helper is registered under floatTag
                    // these lines do nothing.
                    FloatWindowManager.getHelper(floatTag)?.config?.topBorder = topBorder
                    val layoutView = FloatWindowManager.getHelper(floatTag)?.config?.layoutView
                    // If layoutView is null, getLocationOnScreen is skipped and location stays [0,
                    // 0], so floatY is 0.
                    val location = IntArray(2)
                    layoutView?.getLocationOnScreen(location)
                    val floatY = location[1]
                    val resources = LocalContext.current.resources
                    // Looks up the platform status bar height by name; an identifier of 0 means it
                    // was not found, and the height is then taken as 0.
                    val identifier = resources.getIdentifier("status_bar_height", "dimen", "android")
                    val statusBarHeight = if (identifier > 0) resources.getDimensionPixelSize(identifier) else 0
                    // The float went above the allowed border: show it again at the border
                    if (floatY - statusBarHeight < topBorder) {
                        // The float is dismissed and then shown again at the border instead of
                        // being moved. Example: topBorder 50, status bar 24 and floatY 60 give 60
                        // - 24 = 36, which is below 50, so it reappears at y = 74.
                        FloatWindowManager.dismiss(floatTag, false)
                        val activity = LocalContext.current as? BaseActivity
                        val size = basketSet.size
                        // Width and height come from the default display metrics, and both are
                        // null when the context is not a BaseActivity; the float then stays
                        // dismissed.
                        val screenWidth: Int? = if (activity != null) {
                            val manager = activity.getSystemService("window") as WindowManager
                            val metrics = DisplayMetrics()
                            manager.defaultDisplay.getMetrics(metrics)
                            metrics.widthPixels
                        } else {
                            null
                        }
                        val screenHeight: Int? = if (activity != null) {
                            val manager = activity.getSystemService("window") as WindowManager
                            val metrics = DisplayMetrics()
                            manager.defaultDisplay.getMetrics(metrics)
                            metrics.heightPixels
                        } else {
                            null
                        }
                        if (activity != null && screenWidth != null && screenHeight != null) {
                            // Horizontal position is 85% of the screen width, for example 1080 px
                            // gives 918. Tapping the re-shown float calls openBasket, not toBasket
                            // as the float shown by ObleDexTrainingView does.
                            activity.showBasketFloat(
                                LocalContext.current,
                                size,
                                (screenWidth * 0.85).toInt(),
                                topBorder + statusBarHeight,
                                0,
                                topBorder,
                                screenWidth,
                                screenHeight,
                            ) {
                                viewModel.openBasket(activity)
                            }
                        }
                    }
                } else {
                    // Writing this state triggers another composition, so the counter advances
                    // without further scrolling until the condition above is met.
                    scrollCount.value = scrollCount.value + 1
                }
            } else {
                // Once the header has scrolled away, the border goes back to a fixed dimension
                // value, so the float may move higher again.
                FloatWindowManager.getHelper(floatTag)?.config?.topBorder =
                    LocalContext.current.resources.getDimensionPixelSize(2131166070)
            }
        }

        LazyColumn(state = listState) {
            item {
                TrainingListHeader(
                    regenerateCallBack = regenerateCallBack,
                    downloadPaperCallback = downloadPaperCallback,
                    addAllToBasket = addAllToBasket,
                    downloadIcon = downloadIcon,
                    downloadText = downloadText,
                )
            }
            // Items are addressed by index only; each item receives the full lists and finds its
            // own entries with that index.
            items(quesList.size) { index ->
                TrainingQuestionItem(
                    index = index,
                    playingIndex = playingIndex,
                    playingStatus = playingStatus,
                    quesList = quesList,
                    detailList = detailList,
                    basketSet = basketSet,
                    showDetailList = showDetailList,
                    seekChangeListener = seekChangeListener,
                    isLoading = isLoading,
                    showItemButton = showItemButton,
                    showItemFooter = showItemFooter,
                    footerClickListener = footerClickListener,
                    onClickWebView = onClickWebView,
                    onLoginClick = onLoginClick,
                    playClickListener = playClickListener,
                )
            }
        }

        // Refresh the count badge on the basket float once the basket has loaded
        val size = basketSet.size
        // basketSetIsLoading acts as a one-shot flag: the badge is refreshed once and the flag is
        // cleared below, so the next refresh waits until the view model sets it to true again.
        if (viewModel.uiState().basketSetIsLoading.value) {
            // Targets the float registered under "float_sat", the tag that
            // ObleDexTrainingView passes in.
            val floatView = FloatWindowManager.getHelper("float_sat")?.config?.layoutView
            if (floatView != null) {
                // Resolves the badge TextView inside the float's own view hierarchy, since the
                // float is a plain View and not a composable.
                val countView = floatView.findViewById<TextView>(2131296926)
                if (size <= 0) {
                    countView.visibility = View.GONE
                } else {
                    countView.visibility = View.VISIBLE
                    // Example: 150 items show "99+", 7 show "7", and 0 items hide the badge.
                    if (size > 99) {
                        countView.text = "99+"
                    } else {
                        countView.text = size.toString()
                    }
                }
            }
            viewModel.uiState().basketSetIsLoading.value = false
        }
    }
}

/**
 * Hosts the training screen inside a ModalBottomSheetLayout that starts hidden. The sheet lists
 * replacement questions and the main content shows the paper, each with its own playback state on
 * the shared MediaPlayer.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ObleDexTrainingView(
    mediaPlayer: MediaPlayer,
) {
    // viewModel() scopes the instance to the nearest ViewModelStoreOwner, so the same view model
    // survives recomposition.
    val viewModel: ObleDexTrainingViewModel = viewModel()
    val messageViewModel: MessageViewModel = androidx.lifecycle.viewmodel.compose.viewModel()
    val coroutineScope = rememberCoroutineScope()
    // A hard cast, so a host context that is not a BaseActivity throws a ClassCastException here.
    val activity = LocalContext.current as BaseActivity
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    ModalBottomSheetLayout(
        sheetContent = {
            Box(modifier = Modifier.fillMaxWidth()) {
                val changeQuesList = viewModel.uiState().changeQuesList
                // The sheet registers its audio listeners only while it is visible. The main
                // content registers its own only while the sheet is hidden, so the single player
                // reports to one handler set at a time.
                if (sheetState.isVisible) {
                    setAudioListener(
                        mediaPlayer,
                        { viewModel.onChangeAudioPrepared() },
                        { viewModel.onChangeAudioCompleted() },
                    )
                }
                // Keyed on the playing flag, so the progress sync restarts each time sheet
                // playback starts or stops.
                LaunchedEffect(viewModel.changeAudioStatus.value.playing) {
                    viewModel.syncChangeProgress(mediaPlayer)
                }
                // The sheet uses its own playing index and audio status and routes to the onChange
                // methods, so its playback does not disturb the main list's state. Replacing a
                // question also hides the sheet.
                ChangeQuesListView(
                    changeQuesList,
                    viewModel.uiState().showDetailList,
                    viewModel.uiState().detailList,
                    viewModel.changePlayingIndex.value,
                    viewModel.changeAudioStatus.value,
                    { index, needPlay, status -> viewModel.onChangePlayClick(mediaPlayer, index, needPlay, status) },
                    { index, progress -> viewModel.onChangeSeek(mediaPlayer, index, progress) },
                    viewModel.isLogin(),
                    viewModel.uiState().changeQuesHasMore.value,
                    viewModel.uiState().changeQuesRefreshing.value,
                    viewModel.uiState().changeQuesLoadingMore.value,
                    false,
                    onReplace = {
                        viewModel.replaceQuestion()
                        coroutineScope.launch { sheetState.hide() }
                    },
                    onRefresh = { viewModel.refreshChangeQues() },
                    onClose = { coroutineScope.launch { sheetState.hide() } },
                    onLoadMore = { viewModel.loadMoreChangeQues() },
                    onLoginClick = { viewModel.login(activity) },
                )
            }
        },
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
    ) {
        Column {
            // The error is shown and then cleared in the same pass, so later recompositions do not
            // repeat the toast.
            if (!viewModel.uiState().dataError.value.isBlank()) {
                (LocalContext.current as BaseActivity).showToast(viewModel.uiState().dataError.value)
                viewModel.uiState().dataError.value = ""
            }
            // Same show-then-clear pattern as the error above, but through ToastUtil.
            if (!viewModel.uiState().successToast.value.isBlank()) {
                LocalContext.current as BaseActivity
                ToastUtil.show(viewModel.uiState().successToast.value)
                viewModel.uiState().successToast.value = ""
            }
            if (!sheetState.isVisible) {
                setAudioListener(
                    mediaPlayer,
                    { viewModel.onAudioPrepared() },
                    { viewModel.onAudioCompleted() },
                )
            }
            // Same progress-sync restart as in the sheet, keyed on the main list's playing flag.
            LaunchedEffect(viewModel.audioStatus.value.playing) {
                viewModel.syncProgress(mediaPlayer)
            }
            TitleBar(title = "专项训练", showDivider = true)
            val context = LocalContext.current
            val listHeight = remember { mutableStateOf(0) }
            // The loading and empty states still draw the header, but with no-op callbacks, so its
            // buttons do nothing until questions exist.
            if (viewModel.uiState().isLoading.value) {
                PaperHeader({}, {}, {}, 2131231034, "布置作业")
                LoadingView()
            } else if (viewModel.uiState().quesList.size == 0) {
                PaperHeader({}, {}, {}, 2131231034, "布置作业")
                EmptyView()
            } else {
                Box(modifier = Modifier.onGloballyPositioned { listHeight.value = it.size.height }) {
                    TrainingContent(
                        viewModel = viewModel,
                        quesList = viewModel.uiState().quesList,
                        basketSet = viewModel.uiState().basketSet,
                        showDetailList = viewModel.uiState().showDetailList,
                        detailList = viewModel.uiState().detailList,
                        playingIndex = viewModel.playingIndex.value,
                        playingStatus = viewModel.audioStatus.value,
                        playClickListener = { index, needPlay, status ->
                            viewModel.onPlayClick(mediaPlayer, index, needPlay, status)
                        },
                        seekChangeListener = { index, progress -> viewModel.onSeekChange(mediaPlayer, index, progress) },
                        isLoading = viewModel.isLogin(),
                        onClickWebView = { question -> viewModel.openQuestionWeb(question) },
                        downloadIcon = 2131231034,
                        downloadText = "布置作业",
                        showItemButton = false,
                        showItemFooter = false,
                        floatTag = "float_sat",
                        regenerateCallBack = { viewModel.regenerate() },
                        downloadPaperCallback = { viewModel.downloadPaper(context) },
                        addAllToBasket = { viewModel.addAllToBasket(activity) },
                        footerClickListener = { position, question ->
                            viewModel.onFooterClick(position, question, messageViewModel, context, activity) {
                                // onFooterClick receives this callback, so whether the swap sheet
                                // opens is decided inside the view model.
                                coroutineScope.launch { sheetState.show() }
                            }
                        },
                        basketClickListener = { viewModel.toBasket(context) },
                        onLoginClick = { viewModel.login(activity) },
                    )
                }
                val widthContext = LocalContext.current
                val widthManager = widthContext.getSystemService("window") as WindowManager
                val widthMetrics = DisplayMetrics()
                widthManager.defaultDisplay.getMetrics(widthMetrics)
                val screenWidth = widthMetrics.widthPixels
                val heightContext = LocalContext.current
                val heightManager = heightContext.getSystemService("window") as WindowManager
                val heightMetrics = DisplayMetrics()
                heightManager.defaultDisplay.getMetrics(heightMetrics)
                val screenHeight = heightMetrics.heightPixels
                // The float may not rise above 15% of the screen height; for example, 2000 px
                // gives a border of 300.
                val topBorder = (0.15 * screenHeight).toInt()
                // weight(1f) gives this box the Column's remaining height below the list.
                Box(modifier = Modifier.wrapContentSize().weight(1f)) {
                    val basketActivity = LocalContext.current as? BaseActivity
                    val size = viewModel.uiState().basketSet.size
                    // The float starts at 85% of the width and 90% of the height, so 1080 × 2000
                    // places it at (918, 1800). The call is made on every composition of the
                    // non-empty branch, with the current basket size.
                    basketActivity?.showBasketFloat(
                        LocalContext.current,
                        size,
                        (screenWidth * 0.85).toInt(),
                        (screenHeight * 0.9).toInt(),
                        0,
                        topBorder,
                        screenWidth,
                        screenHeight,
                    ) {
                        viewModel.toBasket(context)
                    }
                }
            }
        }
        // This full-size Box is declared after the Column, so messages, the dialog and icon toasts
        // draw over the screen content.
        Box(modifier = Modifier.fillMaxSize()) {
            // Cleared through messageState, the writable state behind message, so the toast is
            // shown only once.
            if (!messageViewModel.message.isBlank()) {
                (LocalContext.current as BaseActivity).showToast(messageViewModel.message)
                messageViewModel.messageState.value = ""
            }
            MessageDialog(messageViewModel) { messageViewModel.dismiss() }
            // Each IconToast clears its own text in its callback, which removes it on the next
            // composition.
            if (!viewModel.iconToast.value.isBlank()) {
                IconToast(viewModel.iconToast.value, 2131231140) { viewModel.iconToast.value = "" }
            }
            if (!viewModel.uiState().successToastWithIcon.value.isBlank()) {
                IconToast(viewModel.uiState().successToastWithIcon.value, 2131231140) {
                    viewModel.uiState().successToastWithIcon.value = ""
                }
            }
        }
    }
    // Keyed on Unit, so the paper is generated once when the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        viewModel.generatePaper()
    }
}
