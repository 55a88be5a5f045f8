/*
 * Builds the paper page: a question list with audio playback, sitting under a modal bottom sheet
 * that lists questions to change to. One MediaPlayer serves both lists, and whether the sheet is
 * visible decides which pair of listeners is attached to it. One-shot messages are read from
 * view-model state, shown, then cleared. The body shows a loading, empty or list state, and the
 * basket float is placed only after the list reports its position. When the page first enters
 * composition it asks the view model to generate the paper.
 */
package ui.paperinfo

import android.content.Context
import android.media.MediaPlayer
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import teldetix.home.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.callalio.common.base.BaseActivity
import icontoast.IconToast
import paperwidget.AudioPlayerEffect
import paperwidget.ChangeQuestionList
import paperwidget.EmptyView
import paperwidget.LoadingView
import paperwidget.PaperToolbar
import paperwidget.QuestionList
import app.viewmodel.RiskViewModel
import riskdialog.RiskCheckDialog
import tip.TipToast
import titlebar.CommonTitleBar
import toast.ToastHelper

/**
 * Paper info page: the main question list, with a modal bottom sheet that lists
 * questions to change to.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PaperInfoMainPage(mediaPlayer: MediaPlayer) {
    // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, so
    // recompositions reuse the same page and risk view models instead of creating new ones.
    val viewModel: PaperInfoMainViewModel = viewModel()
    val riskViewModel: RiskViewModel = viewModel()
    // The replace, close and change actions use this scope to animate sheetState from their
    // callbacks.
    val scope = rememberCoroutineScope()

    // The page has to be hosted by a BaseActivity
    val activity = LocalContext.current as BaseActivity
    // With skipHalfExpanded set to true the sheet moves straight between hidden and expanded, and
    // it starts hidden, so only the main list shows until something opens it.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )

    ModalBottomSheetLayout(
        sheetContent = {
            Box(modifier = Modifier.fillMaxWidth()) {
                // The sheet reads uiState directly, so changes to the change list recompose the
                // sheet content.
                val changeQuesList = viewModel.uiState.changeQuesList
                // Keying remember on viewModel keeps the same listener objects across
                // recompositions; new ones are made only if the view model instance changes.
                val onChangePrepared = remember(viewModel) { ChangeAudioPreparedListener(viewModel) }
                val onChangeCompleted = remember(viewModel) { ChangeAudioCompletionListener(viewModel) }
                // The sheet and the main list both hand the same mediaPlayer to AudioPlayerEffect,
                // each with its own pair of listeners: the sheet's while it is shown, the list's
                // otherwise.
                if (sheetState.isVisible) {
                    AudioPlayerEffect(mediaPlayer, onChangePrepared, onChangeCompleted)
                }
                // The key is the sheet's playing flag, so each flip cancels the running loop and
                // starts a fresh ChangeAudioPlaybackLoop.
                LaunchedEffect(viewModel.changeAudioStatus.value.playing) {
                    ChangeAudioPlaybackLoop(viewModel, mediaPlayer).invoke()
                }
                // The sheet passes changePlayingIndex and changeAudioStatus, which are separate
                // from the main list's playingIndex and audioStatus, so the two lists track
                // playback independently.
                ChangeQuestionList(
                    changeQuesList,
                    viewModel.uiState.showDetailList,
                    viewModel.uiState.detailList,
                    viewModel.changePlayingIndex.value,
                    viewModel.changeAudioStatus.value,
                    ClickRunner(viewModel, mediaPlayer),
                    SeekAction(mediaPlayer, viewModel),
                    viewModel.isEnabled(),
                    viewModel.uiState.changeQuesHasMore.value,
                    viewModel.uiState.changeQuesRefreshing.value,
                    viewModel.uiState.changeQuesLoadingMore.value,
                    onReplace = QuestionReplaceAction(viewModel, scope, sheetState),
                    onLoadMore = remember(viewModel) { ChangeListLoadMoreAction(viewModel) },
                    onClose = SheetCloseAction(scope, sheetState),
                    onToggleDetail = remember(viewModel) { ChangeDetailToggleAction(viewModel) },
                    onAnalysisClick = ContextAction(viewModel, activity)
                )
            }
        },
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(
            topStart = dimensionResource(2131166280),
            topEnd = dimensionResource(2131166280)
        )
    ) {
        // Keyed on currentValue, SheetStateEffect runs each time the sheet settles into a new
        // value, for example when it finishes opening or closing.
        LaunchedEffect(sheetState.currentValue) {
            SheetStateEffect(mediaPlayer, viewModel).invoke()
        }
        Column {
            // A non-blank message is shown and then reset to "" in the same pass, so the next
            // recomposition skips this block and each message appears once.
            if (viewModel.uiState.dataError.value.isNotBlank()) {
                val hostActivity = LocalContext.current as BaseActivity
                val tip = TipToast.make(hostActivity, viewModel.uiState.dataError.value, 3)
                // The duration is set in milliseconds, so the tip stays up for 2000 ms, and it is
                // set before show is called.
                tip.duration = 2000
                if (tip.state != 0) {
                    tip.show()
                }
                viewModel.uiState.dataError.value = ""
            }
            if (viewModel.uiState.successToast.value.isNotBlank()) {
                // The toast is only shown from a BaseActivity host
                LocalContext.current as BaseActivity
                ToastHelper.show(viewModel.uiState.successToast.value)
                viewModel.uiState.successToast.value = ""
            }
            // These are the main list's own listener pair, remembered the same way as the sheet's
            // pair.
            val onPrepared = remember(viewModel) { MainAudioPreparedListener(viewModel) }
            val onCompleted = remember(viewModel) { MainAudioCompletionListener(viewModel) }
            // This condition is the opposite of the sheet's, so at any moment only one
            // AudioPlayerEffect holds the shared mediaPlayer.
            if (!sheetState.isVisible) {
                AudioPlayerEffect(mediaPlayer, onPrepared, onCompleted)
            }
            // pollPlayback is restarted whenever the main list's playing flag changes, and the
            // previous run is cancelled.
            LaunchedEffect(viewModel.audioStatus.value.playing) {
                pollPlayback(viewModel, mediaPlayer)
            }
            CommonTitleBar(title = "\u7ec6\u76ee\u8868\u7ec4\u5377", showBack = true)
            val context = LocalContext.current
            // Vertical position of the list, set once it has been laid out
            val listOffset = remember { mutableStateOf(0) }
            // Loading takes precedence, so the empty view appears only when loading has finished
            // and quesList has no items.
            if (viewModel.uiState.isLoading.value) {
                PaperToolbar(LoadingFirstButtonAction, LoadingSecondButtonAction, LoadingThirdButtonAction)
                LoadingView()
            } else if (viewModel.uiState.quesList.size == 0) {
                PaperToolbar(EmptyFirstButtonAction, EmptySecondButtonAction, EmptyThirdButtonAction)
                EmptyView()
            } else {
                // remember(listOffset) keeps one recorder per state holder, so the modifier is not
                // rebuilt on every recomposition.
                Box(
                    modifier = Modifier.onGloballyPositioned(
                        remember(listOffset) { ListPositionRecorder(listOffset) }
                    )
                ) {
                    QuestionList(
                        listType = viewModel.listType,
                        quesList = viewModel.uiState.quesList,
                        basketSet = viewModel.uiState.basketSet,
                        showDetailList = viewModel.uiState.showDetailList,
                        detailList = viewModel.uiState.detailList,
                        playingIndex = viewModel.playingIndex.value,
                        audioStatus = viewModel.audioStatus.value,
                        isEnabled = viewModel.isEnabled(),
                        onPlayClick = MainAudioClickAction(viewModel, mediaPlayer),
                        onSeek = MainAudioSeekAction(mediaPlayer, viewModel),
                        onToggleDetail = remember(viewModel) { DetailToggleAction(viewModel) },
                        floatTag = "smart_paper_float",
                        onLoadMore = remember(viewModel) { LoadMoreAction(viewModel) },
                        onPreviewClick = ContextCallback(viewModel, context),
                        onAnalysisClick = ActivityAction(viewModel, activity),
                        onChangeClick = ChangeQuestionAction(
                            viewModel, riskViewModel, scope, context, activity, sheetState
                        ),
                        onDownloadClick = PaperContextAction(viewModel, context),
                        onBasketClick = PaperActivityAction(viewModel, activity)
                    )
                }
                // The float stays hidden while the offset is still its initial 0 and appears once
                // the recorder stores a positive value.
                if (listOffset.value > 0) {
                    val widthManager =
                        LocalContext.current.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    val widthMetrics = DisplayMetrics()
                    widthManager.defaultDisplay.getMetrics(widthMetrics)
                    // Width and height come in pixels from the default display's metrics.
                    val screenWidth = widthMetrics.widthPixels
                    val heightManager =
                        LocalContext.current.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    val heightMetrics = DisplayMetrics()
                    heightManager.defaultDisplay.getMetrics(heightMetrics)
                    val screenHeight = heightMetrics.heightPixels
                    Box(modifier = Modifier.wrapContentHeight().weight(1f)) {
                        // The safe cast yields null rather than throwing, so a host that is not a
                        // BaseActivity simply gets no float.
                        val floatActivity = LocalContext.current as? BaseActivity
                        val basketCount = viewModel.uiState.basketSet.size
                        if (floatActivity != null) {
                            // Passes 85% of the screen width and 90% of the height, so a 1080 ×
                            // 2340 screen gives 918 and 2106, then the list offset plus a
                            // dimension-resource pixel size, and then the full screen size.
                            floatActivity.showBasketFloat(
                                LocalContext.current,
                                basketCount,
                                (screenWidth * 0.85).toInt(),
                                (screenHeight * 0.9).toInt(),
                                0,
                                listOffset.value + LocalContext.current.resources.getDimensionPixelSize(2131165613),
                                screenWidth,
                                screenHeight,
                                BasketFloatCallback(viewModel, context)
                            )
                        }
                    }
                }
            }
        }
        // Drawn after the Column and filling the page with centred content, this box overlays the
        // risk dialog and the icon toasts on top of the list.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // Uses the same show-then-clear pattern, so each risk message is shown once.
            if (riskViewModel.toastMessage.isNotBlank()) {
                (LocalContext.current as BaseActivity).showToast(riskViewModel.toastMessage)
                riskViewModel.toastMessage = ""
            }
            // RiskCheckDialog is composed on every pass, and its dismiss handler is built around
            // riskViewModel.
            RiskCheckDialog(riskViewModel, RiskDialogDismiss(riskViewModel))
            // The message is not cleared here, so the icon toast stays composed for as long as the
            // value is non-blank.
            if (viewModel.uiState.successToastWithIcon.value.isNotBlank()) {
                val message = viewModel.uiState.successToastWithIcon.value
                IconToast(message, 2131231140, remember(viewModel) { IconToastDismiss(viewModel) })
            }
            // The basket toast follows the same rule as the icon toast above, with its own
            // remembered dismiss handler.
            if (viewModel.basketToast.value.isNotBlank()) {
                val message = viewModel.basketToast.value
                IconToast(message, 2131231140, remember(viewModel) { BasketToastDismiss(viewModel) })
            }
        }
    }
    // A Unit key runs this once, when the page enters composition, and not again on recomposition;
    // it calls generatePaper through PaperInfoOpenEffect.
    LaunchedEffect(Unit) {
        PaperInfoOpenEffect(viewModel).invoke()
    }
}

/** PaperInfoMainPage in the form that PaperInfoZujuanSoundContent, the activity's content lambda, calls it. */
@JvmName("PaperInfoMainPageContent")
fun PaperInfoMainPage(mediaPlayer: MediaPlayer, composer: Composer, changed: Int) {
    // Wraps the composable call in a lambda and invokes it as a (Composer, Int) -> Unit,
    // forwarding the given composer and changed flags.
    val content: @Composable () -> Unit = { PaperInfoMainPage(mediaPlayer) }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, changed)
}
