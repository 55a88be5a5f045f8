package ui.paperinfo

import android.media.MediaPlayer

/*
 * The spec-table paper page (PaperInfoMainPage) and the spec table's rows call their pieces under these
 * names; each stands for the piece of ui/paperinfo that does that work.
 */
typealias ChangeAudioPreparedListener = PlayerPreparedListener
internal typealias MainAudioPreparedListener = MediaDurationAction
typealias ChangeAudioCompletionListener = PlaybackRetryAction
typealias ChangeAudioPlaybackLoop = PlaybackProgressLoop
typealias ChangeListLoadMoreAction = RefreshAction
typealias ClickRunner = MediaPlayerStatusHandler
internal typealias MainAudioClickAction = PlaybackStateAction
internal typealias MainAudioSeekAction = SeekAction
internal typealias DetailToggleAction = QuestionAction
internal typealias ChangeDetailToggleAction = QuestionAction
internal typealias QuestionReplaceAction = QuestionSelectAction
typealias SheetCloseAction = LaunchPaperInfoJob
typealias PaperInfoMainSuspendLambda = PaperInfoMainCoroutine
internal typealias ListPositionRecorder = CoordinatesAction
internal typealias ChangeQuestionAction = QuestionActionDispatcher
internal typealias PaperContextAction = DownloadCheckAction
internal typealias PaperActivityAction = ActivityActionLambda
internal typealias BasketFloatCallback = ContextCallback
internal typealias RiskDialogDismiss = ResultCallback
internal typealias LoadMoreAction = PaperInfoCallback
/** The view model under the names the audio and change-list pieces give it. */
typealias PaperInfoFilterModel = PaperInfoMainViewModel
/** The spec-table home's view model, as its area filter's opener names it. */
typealias TaskListViewModel = PaperInfoHomeViewModel

// The tools of the loading and the empty page do nothing.
internal val LoadingFirstButtonAction = NoOpAction
internal val LoadingSecondButtonAction = NoOpActionTwo
internal val LoadingThirdButtonAction = NoOpActionThree
internal val EmptyFirstButtonAction = NoOpActionFour
internal val EmptySecondButtonAction = NoOpActionFive
internal val EmptyThirdButtonAction = NoOpAction

/** The main list's track ended: its player control stops. */
internal class MainAudioCompletionListener(private val viewModel: PaperInfoMainViewModel) : () -> Unit {
    override fun invoke() = viewModel.stopAudio(viewModel.audioStatus)
}

/** The sheet opened or closed: the playing track pauses. */
internal class SheetStateEffect(private val mediaPlayer: MediaPlayer, private val viewModel: PaperInfoMainViewModel) {
    suspend operator fun invoke() = pausePlayback(mediaPlayer, viewModel)
}

/** The icon toast was shown: its message clears. */
internal class IconToastDismiss(private val viewModel: PaperInfoMainViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.mainStatus.successToastWithIcon.value = ""
    }
}

/** The basket toast was shown: its message clears. */
internal class BasketToastDismiss(private val viewModel: PaperInfoMainViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.basketToast.value = ""
    }
}
