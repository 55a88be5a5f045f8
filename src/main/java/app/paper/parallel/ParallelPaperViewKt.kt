/*
 * Builds a screen that generates a question paper when it first enters composition, lists the
 * questions with action buttons, and lets the user swap a question through a modal bottom sheet.
 * The page and the sheet share one MediaPlayer, and only the visible one installs its
 * MediaPlayerEffect, so prepare and completion callbacks go to the page handlers while the sheet
 * is hidden and to the change-audio handlers while it is shown. ParallelPaperViewModel owns the
 * list, basket, audio and message state; this function reads that state and clears one-shot
 * messages after showing them. RiskViewModel drives a dialog and an error toast and is passed into
 * startChangeQues. A floating basket window is opened through the host fragment once the list has
 * been measured.
 */
package app.paper.parallel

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
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.callalio.common.base.BaseActivity
import com.callalio.common.base.BaseFragment
import kotlinx.coroutines.launch
import app.paper.common.ActionButtons
import app.paper.common.ChangeQuesPanel
import app.paper.common.EmptyQuesTip
import app.paper.common.GeneratingTip
import app.paper.common.MediaPlayerEffect
import app.paper.common.QuesListPage
import app.risk.RiskDialog
import app.util.ToastUtil2
import app.viewmodel.RiskViewModel
import app.playback.showToast
import app.widget.IconToast

/**
 * getFragmentListener is called only when the floating basket window is opened, so the host
 * fragment is looked up at that moment rather than held by this function.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ParallelPaperView(
    mediaPlayer:MediaPlayer,
    floatTag:String,
    getFragmentListener:()->BaseFragment
){
    // Both view models come from the nearest ViewModelStoreOwner, so their state outlives
    // recomposition and survives the sheet opening and closing.
    val viewModel = viewModel<ParallelPaperViewModel>()
    val viewModel2 = viewModel<RiskViewModel>()
    val scope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // The cast throws ClassCastException if this is hosted by any context that is not a
    // BaseActivity.
    val activity =  LocalContext.current as BaseActivity

    ModalBottomSheetLayout(
        sheetContent = {
            Box(modifier = Modifier.fillMaxWidth()) {
                // The sheet gets its own MediaPlayerEffect while it is shown, so prepare and
                // completion events on the shared player go to the change-audio handlers here and
                // otherwise to the page handlers below.
                if (sheetState.isVisible) {
                    MediaPlayerEffect(
                        mediaPlayer,
                        remember(viewModel) { { viewModel.onChangeAudioPrepared(it) } },
                        remember(viewModel) { { viewModel.onChangeAudioCompletion() } }
                    )
                }
                // Keyed on the playing flag, so each play/pause flip cancels the running progress
                // coroutine and starts a new one.
                LaunchedEffect(viewModel.changeAudioStatus.value.playing) {
                    viewModel.updateChangeAudioProgress(mediaPlayer)
                }
                // onReplace and onClose both hide the sheet, which removes its MediaPlayerEffect
                // and hands player callbacks back to the page.
                ChangeQuesPanel(
                    changeQuesList = viewModel.questionState.changeQuesList,
                    showDetailList = viewModel.questionState.showDetailList,
                    detailList = viewModel.questionState.detailList,
                    playingIndex = viewModel.changePlayingIndex.value,
                    audioStatus = viewModel.changeAudioStatus.value,
                    onPlay = { index -> viewModel.playChangeAudio(mediaPlayer, index) },
                    onPause = { viewModel.pauseChangeAudio(mediaPlayer) },
                    editable = viewModel.isEditable(),
                    hasMore = viewModel.questionState.changeQuesHasMore.value,
                    refreshing = viewModel.questionState.changeQuesRefreshing.value,
                    loadingMore = viewModel.questionState.changeQuesLoadingMore.value,
                    onShowDetail = remember(viewModel) { { viewModel.showChangeQuesDetail(it) } },
                    onReplace = { question ->
                        viewModel.replaceQuestion(question)
                        scope.launch { sheetState.hide() }
                    },
                    onRefresh = remember(viewModel) { { viewModel.refreshChangeQues() } },
                    onClose = { scope.launch { sheetState.hide() } },
                    onLoadMore = remember(viewModel) { { viewModel.loadMoreChangeQues(it) } },
                    onCorrect = { question -> viewModel.correctError(activity, question) }
                )
            }
        },
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
    ) {
        Column {
            // One-shot message: the toast is shown during composition and the value is reset to
            // blank, so the following recomposition skips it and each non-blank value is shown
            // once.
            if (viewModel.questionState.dataError.value.isNotBlank()) {
                (LocalContext.current as BaseActivity).showToast(viewModel.questionState.dataError.value)
                viewModel.questionState.dataError.value = ""
            }
            // Same one-shot pattern as the error message, shown through ToastUtil2 instead of the
            // activity.
            if (viewModel.questionState.successToast.value.isNotBlank()){
                ToastUtil2.show(viewModel.questionState.successToast.value)
                viewModel.questionState.successToast.value = ""
            }
            // Exact complement of the sheet's isVisible check, so at most one MediaPlayerEffect is
            // registered on the shared player at any time.
            if (!sheetState.isVisible) {
                MediaPlayerEffect(
                    mediaPlayer,
                    remember(viewModel) { { viewModel.onAudioPrepared(it) } },
                    remember(viewModel) { { viewModel.onAudioCompletion() } }
                )
            }
            // Restarts the page progress updater whenever the page's playing flag changes,
            // mirroring the sheet's updater.
            LaunchedEffect(viewModel.audioStatus.value.playing) {
                viewModel.updateAudioProgress(mediaPlayer)
            }
            val context = LocalContext.current
            // Holds the measured height of the question list in pixels; it stays 0 until the first
            // layout pass reports a size.
            val boxHeight = remember { mutableStateOf(0) }
            when{
                // Loading takes precedence over the empty check, so an empty list during
                // generation shows the generating tip; in both branches the action buttons get
                // no-op handlers.
                viewModel.questionState.isLoading.value -> {
                    ActionButtons({},{},{})
                    GeneratingTip(true)
                }
                viewModel.questionState.quesList.size == 0 -> {
                    ActionButtons({},{},{})
                    EmptyQuesTip()
                }
                else -> {
                    // Real button handlers are wired only when there are questions to act on.
                    ActionButtons(RefreshLambda(viewModel), DownloadCheckLambda(viewModel, context), ActivityLambda(viewModel, activity))
                    Box(
                        modifier = Modifier.onGloballyPositioned(
                            remember(boxHeight) { { boxHeight.value = it.size.height } }
                        )
                    ) {
                        QuesListPage(
                            pageType = viewModel.pageType,
                            questionList = viewModel.questionState.quesList,
                            basketSet = viewModel.questionState.basketSet,
                            showDetailList = viewModel.questionState.showDetailList,
                            detailList = viewModel.questionState.detailList,
                            playingIndex = viewModel.playingIndex.value,
                            audioStatus = viewModel.audioStatus.value,
                            onPlay = { index -> viewModel.playAudio(mediaPlayer, index) },
                            onPause = { viewModel.pauseAudio(mediaPlayer) },
                            editable = viewModel.isEditable(),
                            onShowDetail = remember(viewModel) { { viewModel.showDetail(it) } },
                            onBasketChange = remember(viewModel) { { viewModel.toggleBasket(it) } },
                            floatTag = floatTag,
                            onRefresh = remember(viewModel) { { viewModel.refreshPaper() } },
                            onQuesClick = { question -> viewModel.toDetail(context, question) },
                            onCorrect = { question -> viewModel.correctError(activity, question) },
                            onChangeQues = { question ->
                                viewModel.startChangeQues(question, viewModel2, context, activity)
                                scope.launch { sheetState.show() }
                            },
                            onAnalysis = { question -> viewModel.toAnalysis(context, question) },
                            onShare = { question -> viewModel.share(activity, question) }
                        )
                    }
                    // Waits until the list has been measured, because the window's vertical
                    // position is computed from boxHeight.
                    if (boxHeight.value > 0 && viewModel.showPanel.value) {
                        // Screen size is used to size and place the floating basket window
                        val windowManager = LocalContext.current.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                        val metrics = DisplayMetrics()
                        windowManager.defaultDisplay.getMetrics(metrics)
                        val screenWidth = metrics.widthPixels
                        val windowManager2 = LocalContext.current.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                        val metrics2 = DisplayMetrics()
                        windowManager2.defaultDisplay.getMetrics(metrics2)
                        val screenHeight = metrics2.heightPixels
                        Box(modifier = Modifier.wrapContentHeight().weight(1f)) {
                            val num = viewModel.questionState.basketSet.size
                            val fragment = getFragmentListener()
                            // Width is 85% and height 90% of the screen, placed at x 0 and y equal
                            // to the list height plus a dimension resource; on a 1080 by 2340
                            // screen the window is 918 by 2106.
                            fragment.showFloatWindow(
                                fragment.requireContext(),
                                num,
                                (screenWidth * 0.85).toInt(),
                                (screenHeight * 0.9).toInt(),
                                0,
                                boxHeight.value + LocalContext.current.resources.getDimensionPixelSize(2131165613),
                                screenWidth,
                                screenHeight
                            ) { viewModel.toBasket(context) }
                            // Resetting the flag makes the window open once per time showPanel is
                            // set, not on every recomposition.
                            viewModel.showPanel.value = false
                        }
                    }
                }
            }
        }
        // Overlay layer filling the screen and centred above the column, used for the risk dialog
        // and icon toasts.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // Same show-then-clear pattern for errors reported by RiskViewModel.
            if (viewModel2.errorMsg.value.isNotBlank()) {
                (LocalContext.current as BaseActivity).showToast(viewModel2.errorMsg.value)
                viewModel2.errorMsg.value = ""
            }
            RiskDialog(viewModel2) { viewModel2.hideDialog() }
            // Unlike the plain toasts, IconToast clears its message through the callback, so the
            // value stays set while the toast is on screen.
            if (viewModel.questionState.successToastWithIcon.value.isNotBlank()) {
                IconToast(
                    viewModel.questionState.successToastWithIcon.value,
                    2131231140,
                    remember(viewModel) { { viewModel.questionState.successToastWithIcon.value = "" } }
                )
            }
            if (viewModel.tipToast.value.isNotBlank()) {
                IconToast(
                    viewModel.tipToast.value,
                    2131231140,
                    remember(viewModel) { { viewModel.tipToast.value = "" } }
                )
            }
        }
    }
    // Keyed on Unit, so generatePaper runs once when this function enters composition and again
    // only if it leaves and re-enters.
    LaunchedEffect(Unit) {
        viewModel.generatePaper()
    }
}
