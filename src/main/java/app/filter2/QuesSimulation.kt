/*
 * Renders a list of similar questions, each as a question card, and drives one shared MediaPlayer
 * for their audio. QuesSimulationListView reads its state from WrongQuesViewModel.uiState(). It
 * also wires the player's prepared, completion and error listeners to update
 * simulationAudioControllerStatus, and polls the playback position while audio plays. Each row
 * builds its own AudioControllerStatus from playingIndex, so only the row being played shows live
 * progress. QuesDetailPage builds one card from QuesInfo, an optional AudioControllerBar, the
 * stem, an optional detail section and QuesActionBar. While isSimilarLoading is set, the list
 * shows QuesSimulationPlaceholder cards instead.
 */
package app.filter2

import android.media.MediaPlayer
import com.callalio.common.bean.kt.WrongQuesResponseBean
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.audio.AudioControllerBar
import com.callalio.common.base.BaseActivity
import com.callalio.common.bean.kt.AudioControllerStatus
import com.callalio.common.bean.kt.QuestionDetail
import com.callalio.common.bean.kt.WrongQuesBean
import kotlinx.coroutines.delay

/**
 * Draws one question card. The audio bar appears only when the question has audio, and the detail
 * section only when isShowAll is true. Share, collect and error-recovery clicks go straight to the
 * view model, while basket, similar and show-detail clicks go to the caller's callbacks.
 */
@Composable
fun QuesDetailPage(
    question: WrongQuesBean,
    detail: QuestionDetail?,
    status: AudioControllerStatus,
    playClickListener: (Boolean) -> Unit,
    seekChange: (Int) -> Unit,
    isShowAll: Boolean,
    onShowDetail: () -> Unit,
    isEdit: Boolean,
    isCue: Boolean = false,
    basketClick: () -> Unit,
    similarCallback: () -> Unit,
) {
    // viewModel() looks the instance up in the nearest ViewModelStoreOwner, so every card under
    // that owner shares one instance.
    val viewModel: WrongQuesViewModel = viewModel()
    // The composition's context must be a BaseActivity or this cast throws; the activity is handed
    // to openDetail, share and collect.
    val activity = LocalContext.current as BaseActivity
    Card(
        modifier = Modifier
            .background(Color.White, RectangleShape)
            .padding(
                start = dimensionResource(id = 2131166169),
                top = 0.dp,
                end = dimensionResource(id = 2131166169),
                bottom = dimensionResource(id = 2131166169)
            ),
        shape = RoundedCornerShape(dimensionResource(id = 2131166058)),
        elevation = dimensionResource(id = 2131166279),
    ) {
        Column(Modifier.padding(dimensionResource(id = 2131166169))) {
            QuesInfo(question)
            // Both a null and an empty quesAudio skip the bar.
            if (!question.quesAudio.isNullOrEmpty()) {
                AudioControllerBar(status, playClickListener) { seekChange(it) }
            }
            // The stem is always drawn; its show-detail action forwards to onShowDetail, and the
            // last callback does nothing.
            QuesStemContent(question, question.title, true, isShowAll, { onShowDetail() }, {})
            if (isShowAll) {
                // The detail section gets both the view model's own detail and the detail passed
                // in for this row.
                QuesDetailContent(
                    viewModel,
                    viewModel.getDetail(),
                    detail,
                    { viewModel.openDetail(activity) },
                    { viewModel.closeDetail() }
                )
            }
            // isCue and isEdit only pick icons in the bar; the click lambdas bind this question so
            // the view model acts on the right item.
            QuesActionBar(
                isShowAll,
                isEdit,
                isCue,
                basketClick,
                similarCallback,
                { viewModel.errorRecovery(question) },
                { viewModel.share(question, activity) },
                { viewModel.collect(question, activity) }
            )
        }
    }
}

/** QuesSimulationListView under the name the practice screens call. */
@Composable
fun SimilarQuestionList(viewModel: WrongQuesViewModel, mediaPlayer: MediaPlayer, similarCallback: () -> Unit) =
    QuesSimulationListView(viewModel, mediaPlayer, similarCallback)

/**
 * Shows placeholders, an empty-state message or the cards, and maps each row's play, seek, detail
 * and basket clicks onto the shared player and the view model.
 */
@Composable
fun QuesSimulationListView(viewModel: WrongQuesViewModel, mediaPlayer: MediaPlayer, similarCallback: () -> Unit) {
    // These state holders are captured once per composition; the lambdas below call uiState()
    // again, so they see current values when invoked later.
    val detailList = viewModel.uiState().detailList
    val basketSet = viewModel.uiState().basketSet.value
    val status = viewModel.uiState().simulationAudioControllerStatus
    val playingIndex = viewModel.uiState().playingIndex
    val showDetailList = viewModel.uiState().showDetailList
    val context = LocalContext.current
    // Seeks only when the seek comes from the row that owns the player; with playingIndex 2,
    // dragging row 0's bar does nothing. Progress is written at once, so the bar does not wait for
    // the next poll.
    val onSeek: (Int, Int) -> Unit = { index, position ->
        if (viewModel.uiState().playingIndex.value == index) {
            mediaPlayer.seekTo(position)
            viewModel.uiState().simulationAudioControllerStatus.value =
                viewModel.uiState().simulationAudioControllerStatus.value.copy(progress = position)
        }
    }
    // Runs after prepareAsync finishes. It records the real duration, then starts only if the
    // status still says playing, so a pause pressed during preparation is kept.
    val onPrepared: (MediaPlayer) -> Unit = { mp ->
        val duration = mp.duration
        viewModel.uiState().simulationAudioControllerStatus.value =
            viewModel.uiState().simulationAudioControllerStatus.value.copy(duration = duration)
        if (status.value.playing) {
            mp.start()
        }
    }
    // Marks playback stopped and shows progress 0, which also ends the polling loop below.
    val onCompletion: () -> Unit = {
        viewModel.uiState().simulationAudioControllerStatus.value =
            viewModel.uiState().simulationAudioControllerStatus.value.copy(playing = false, progress = 0)
    }
    // The listeners are set again on every recomposition, replacing the previous ones on the
    // shared player; exceptions here are only logged.
    try {
        mediaPlayer.setOnCompletionListener { onCompletion() }
        mediaPlayer.setOnPreparedListener(onPrepared)
        // On a player error the player is reset and audioCompleted is set, so the next play click
        // takes the reload path instead of calling start() on a reset player. Returning true marks
        // the error handled, so MediaPlayer does not call the completion listener itself.
        mediaPlayer.setOnErrorListener { _, _, _ ->
            mediaPlayer.reset()
            viewModel.audioCompleted.value = true
            onCompletion()
            true
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // Refresh the playback progress while audio is playing
    LaunchedEffect(status.value.playing) {
        // The effect restarts each time playing flips; once it is false the loop ends. Each pass
        // copies currentPosition into progress, so the bar moves in 200 ms steps.
        while (status.value.playing) {
            val currentPosition = mediaPlayer.currentPosition
            viewModel.uiState().simulationAudioControllerStatus.value =
                viewModel.uiState().simulationAudioControllerStatus.value.copy(progress = currentPosition)
            delay(200)
        }
    }
    // A play on the row that already owns the player, with no error since, resumes with start().
    // Any other row, or a row after an error, resets the player, loads that row's audio and
    // prepares it asynchronously, showing 0 for duration and progress until onPrepared fills in
    // the duration. For example, playing row 1 and then row 3 reloads, while pausing and replaying
    // row 3 resumes it. The third argument is ignored.
    val onPlayClick: (Int, Boolean, AudioControllerStatus) -> Unit = { index, play, _ ->
        var duration = viewModel.uiState().simulationAudioControllerStatus.value.duration
        var progress = viewModel.uiState().simulationAudioControllerStatus.value.progress
        if (play) {
            if (viewModel.uiState().playingIndex.value == index && !viewModel.audioCompleted.value) {
                mediaPlayer.start()
            } else {
                viewModel.audioCompleted.value = false
                mediaPlayer.reset()
                mediaPlayer.setDataSource(viewModel.uiState().simulationList[index].quesAudio)
                mediaPlayer.prepareAsync()
                duration = 0
                progress = 0
            }
            // playingIndex changes only on play, so a pause leaves the row in charge of the
            // player.
            viewModel.uiState().playingIndex.value = index
        } else {
            mediaPlayer.pause()
        }
        viewModel.uiState().simulationAudioControllerStatus.value =
            viewModel.uiState().simulationAudioControllerStatus.value.copy(play, progress, duration)
        viewModel.currentPlayIndex.value = index
    }
    val simulationList = viewModel.uiState().simulationList
    // The error text is shown once as a toast and then cleared, so the next recomposition does not
    // show it again.
    if (viewModel.uiState().dataError.value.isNotBlank()) {
        (LocalContext.current as BaseActivity).showToast(viewModel.uiState().dataError.value)
        viewModel.uiState().dataError.value = ""
    }
    // Loading shows placeholders, a null or empty list shows an image with a message, and anything
    // else shows the cards.
    if (viewModel.uiState().isSimilarLoading.value) {
        LazyColumn(content = EmptyListLambda)
    } else if (simulationList.isNullOrEmpty()) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(painterResource(id = 2131231254), "")
            Text(
                "暂无变式题",
                Modifier.padding(top = dimensionResource(id = 2131166058)),
                color = Color.Gray,
                fontSize = with(LocalDensity.current) { dimensionResource(id = 2131167505).toSp() }
            )
        }
    } else {
        LazyColumn(Modifier.padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)) {
            itemsIndexed(simulationList) { index, question ->
                val isPlaying = playingIndex.value == index
                val audioStatus = AudioControllerStatus(
                    isPlaying && status.value.playing,
                    if (isPlaying) status.value.progress else 0,
                    if (isPlaying) status.value.duration else 0
                )
                // Row state comes from index-keyed collections: showDetailList decides whether the
                // detail is expanded and basketSet picks the basket icon. detailList may be
                // shorter than the list, so getOrNull gives a null detail for missing entries.
                QuesDetailPage(
                    question = question,
                    detail = detailList.getOrNull(index),
                    status = audioStatus,
                    playClickListener = { play -> onPlayClick(index, play, audioStatus) },
                    seekChange = { position -> onSeek(index, position) },
                    isShowAll = showDetailList.contains(index),
                    onShowDetail = { viewModel.switchShowDetail(context, index) },
                    isEdit = basketSet.contains(index),
                    basketClick = { viewModel.switchBasket(context, question) },
                    similarCallback = similarCallback,
                )
            }
        }
    }
}

/**
 * Shows a grey metadata row with the question type, difficulty plus its value, useSum and the
 * count of paperSource entries, split by small grey bars, with the date pushed to the far end.
 */
@Composable
fun QuesInfo(question: WrongQuesBean) {
    CompositionLocalProvider(
        LocalTextStyle provides TextStyle(
            color = Color.Gray,
            fontSize = with(LocalDensity.current) { dimensionResource(id = 2131167496).toSp() }
        )
    ) {
        val time = question.time
        // Keeps the part before the first space and turns dashes into slashes, so "a-b-c d"
        // becomes "a/b/c"; a null time gives an empty string.
        val date = (if (time != null) time.split(" ").toTypedArray()[0] else "").replace("-", "/")
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(question.quesType.name)
            // Each separator is a fixed-size box whose horizontal padding comes before the
            // background, so only the inner strip is grey and gaps remain on both sides.
            Spacer(
                Modifier
                    .size(dimensionResource(id = 2131166113), dimensionResource(id = 2131166024))
                    .padding(horizontal = dimensionResource(id = 2131165834))
                    .background(Color.Gray)
            )
            Text(question.quesDiff.name + question.quesDiffValue)
            Spacer(
                Modifier
                    .size(dimensionResource(id = 2131166113), dimensionResource(id = 2131166024))
                    .padding(horizontal = dimensionResource(id = 2131165834))
                    .background(Color.Gray)
            )
            Text("组卷" + question.useSum)
            Spacer(
                Modifier
                    .size(dimensionResource(id = 2131166113), dimensionResource(id = 2131166024))
                    .padding(horizontal = dimensionResource(id = 2131165834))
                    .background(Color.Gray)
            )
            Text("引用" + question.paperSource.size)
            // The weighted spacer takes the leftover width, which pushes the date to the right
            // end.
            Spacer(Modifier.weight(1f))
            Text(date, Modifier.padding(horizontal = dimensionResource(id = 2131165834)))
        }
    }
}

/**
 * A right-aligned row of share, collect and basket icons; isCue picks the collect icon and isEdit
 * picks the basket icon.
 */
@Composable
fun QuesActionBar(
    //试题详情界面
    showDetail: Boolean,
    isEdit: Boolean,
    isCue: Boolean = false,
    basketClick: () -> Unit,
    similarCallback: () -> Unit,
    errorRecoveryClick: () -> Unit,
    shareClick: () -> Unit,
    collectClick: () -> Unit,
) {
    Row(
        modifier = Modifier.padding(vertical = dimensionResource(id = 2131166501)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The leading weighted spacer pushes all three icons to the end of the row.
        Spacer(Modifier.weight(1f))
        Image(
            painterResource(id = 2131231227),
            "share",
            Modifier
                .size(dimensionResource(id = 2131166235))
                .clickable { shareClick() }
        )
        Spacer(Modifier.width(dimensionResource(id = 2131166546)))
        Image(
            painterResource(id = if (isCue) 2131231127 else 2131231126),
            "collect",
            Modifier
                .size(dimensionResource(id = 2131166235))
                .clickable { collectClick() }
        )
        Spacer(Modifier.width(dimensionResource(id = 2131166546)))
        Image(
            painterResource(id = if (isEdit) 2131231288 else 2131231292),
            "addToBasket",
            Modifier
                .size(dimensionResource(id = 2131166235))
                .clickable { basketClick() }
        )
    }
}

/** A grey card that stands for a similar question while the list loads. */
@Composable
fun QuesSimulationPlaceholder() {
    // The fixed 120 dp height gives every placeholder the same size before any content arrives.
    Card(
        Modifier.padding(dimensionResource(id = 2131166169)).fillMaxWidth().height(120.dp),
        backgroundColor = Color(0xFFEEEEEE),
        elevation = 0.dp,
    ) {}
}
