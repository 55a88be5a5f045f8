/*
 * Renders a paged, swipe-refreshable list of question cards that share one MediaPlayer for audio,
 * plus a loading placeholder, an empty-state message and an edit bar for bulk select and delete.
 * CalraRioListView reads the list, paging, selection and audio state from viewModel.uiState, wires
 * the player's listeners back into audioControllerStatus, and builds a CalraRioItem for each row
 * with callbacks that carry that row's index. CalraRioItem stacks the title, optional audio
 * controls, content, detail and an InspectionFooter, whose icons send numeric action codes upward
 * with the question, index and status attached. Paging is driven from composition: scrolling near
 * the end raises pageIndex, sets loadingMore and calls loadQuesList. The loadingMore check then
 * keeps later recompositions from sending the same request again while that flag stays set.
 */
package app.calrario

import android.media.MediaPlayer
import android.view.Gravity
import android.widget.TextView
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
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.callalio.common.base.BaseActivity
import com.callalio.common.bean.Question
import com.callalio.common.bean.kt.AudioControllerStatus
import com.callalio.common.bean.kt.copy
import com.callalio.common.bean.kt.QuestionDetail
import dialog.ConfirmDialogBuilder
import kotlinx.coroutines.delay
import questionview.AudioController
import questionview.QuestionContent
import questionview.QuestionDetailView
import questionview.QuestionTitle
import theme.AppColors
import toast.ToastUtil

/**
 * Rows send play clicks through the local onPlayClick and viewModel.playAudio, while footer, web
 * view and login clicks go straight to the caller's lambdas.
 */
@Composable
fun CalraRioListView(
    listState: LazyListState,
    viewModel: CalraRioViewModel,
    inspectionViewModel: IndividualChapterViewModel,
    mediaPlayer: MediaPlayer,
    playClickListener: (Int, Boolean, AudioControllerStatus) -> Unit,
    isLoggedIn: Boolean,
    onClickWebView: (Question) -> Unit,
    footerClickListener: (Int, Question, Int, AudioControllerStatus) -> Unit,
    onLoginClick: () -> Unit
) {
    // Most of these values are state holders that are read through .value further down, so lambdas
    // that read them at click or callback time see current values, not the values from when they
    // were composed.
    val quesList = viewModel.uiState.quesList
    val detailList = viewModel.uiState.detailList
    val pageIndex = viewModel.uiState.pageIndex
    val audioControllerStatus = viewModel.uiState.audioControllerStatus
    val playingIndex = viewModel.uiState.playingIndex
    // basketSet is read once per composition, so the basket icons only change when the list
    // recomposes.
    val basketSet = viewModel.uiState.basketSet.value
    val showDetailList = viewModel.uiState.showDetailList
    val isLoading = viewModel.uiState.isLoading
    val loadingMore = viewModel.uiState.loadingMore
    // hasNextPage falls back to false while no page bean exists, which keeps the load-more spinner
    // hidden.
    val hasNextPage = viewModel.uiState.newestQuesListBean.value?.hasNextPage ?: false
    val context = LocalContext.current

    // Only the playing row seeks the single player. The position is stored right away so the
    // slider does not jump back before the next poll.
    val onSeekChange: (Int, Int) -> Unit = { index, progress ->
        if (playingIndex.value == index) {
            mediaPlayer.seekTo(progress)
            viewModel.uiState.audioControllerStatus.value =
                viewModel.uiState.audioControllerStatus.value.copy(currentPosition = progress)
        }
    }
    // The duration is known only once the player is prepared, so it is recorded here, and a row
    // still playing starts.
    val onPrepared: (MediaPlayer) -> Unit = { player ->
        val duration = player.duration
        viewModel.uiState.audioControllerStatus.value =
            viewModel.uiState.audioControllerStatus.value.copy(duration = duration)
        if (audioControllerStatus.value.playing) {
            player.start()
        }
    }
    // Playback end resets the shared status to stopped at position 0; the error listener below
    // calls the same lambda.
    val onCompletion: () -> Unit = {
        viewModel.uiState.audioControllerStatus.value =
            viewModel.uiState.audioControllerStatus.value.copy(playing = false, currentPosition = 0)
    }
    // The listeners are installed again on every recomposition, and each time they capture that
    // composition's lambdas; a setter that throws is only logged, so the list still renders.
    try {
        mediaPlayer.setOnCompletionListener { onCompletion() }
        mediaPlayer.setOnPreparedListener { onPrepared(it) }
        // Returning true marks the error as handled, which under MediaPlayer's contract stops
        // OnCompletionListener from firing on its own; reset puts the player back to idle, and
        // onCompletion is called by hand so the UI shows it as stopped.
        mediaPlayer.setOnErrorListener { _, _, _ ->
            mediaPlayer.reset()
            onCompletion()
            true
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    // Follows the playback position while the audio is playing.
    LaunchedEffect(audioControllerStatus.value.playing) {
        // The effect is keyed on the playing flag. When the flag turns true, the loop polls every
        // 200 ms, which gives about five position updates per second. When it turns false, the
        // effect restarts with a loop whose condition already fails, so polling stops.
        while (audioControllerStatus.value.playing) {
            val currentPosition = mediaPlayer.currentPosition
            viewModel.uiState.audioControllerStatus.value =
                viewModel.uiState.audioControllerStatus.value.copy(currentPosition = currentPosition)
            delay(200)
        }
    }

    // The status argument is ignored; viewModel.playAudio gets the row index, the requested
    // playing flag and the shared player.
    val onPlayClick: (Int, Boolean, AudioControllerStatus) -> Unit = { index, playing, _ ->
        viewModel.playAudio(index, playing, mediaPlayer)
    }

    when {
        // The order of branches matters: loading is tested before emptiness, so an empty list that
        // is still loading shows the placeholders, not the empty message.
        viewModel.uiState.isLoading.value -> {
            LazyColumn {
                // Ten fixed 120 dp grey rows stand in for content; they carry no data and handle
                // no clicks.
                for (i in 0 until 10) {
                    item {
                        Spacer(
                            Modifier
                                .padding(10.dp)
                                .fillMaxWidth()
                                .height(120.dp)
                                .background(Color.LightGray)
                        )
                    }
                }
            }
        }
        // Shown only when loading is done and no question is left; the four hint lines say nothing
        // matches the current conditions and list the four sources that fill the personal question
        // bank.
        quesList.isEmpty() -> {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(painter = painterResource(2131231255), contentDescription = "")
                    Text(
                        text = "抱歉！当前条件下暂无内容，个人题库中",
                        modifier = Modifier.padding(top = dimensionResource(2131166058)),
                        color = AppColors.hintText,
                        fontSize = with(LocalDensity.current) { dimensionResource(2131167505).toSp() }
                    )
                    Text(
                        text = "的内容可来源于以下渠道",
                        modifier = Modifier.padding(top = dimensionResource(2131166058)),
                        color = AppColors.hintText,
                        fontSize = with(LocalDensity.current) { dimensionResource(2131167505).toSp() }
                    )
                    Text(
                        text = "1、试题收藏  2、试卷收藏",
                        modifier = Modifier.padding(top = dimensionResource(2131166058)),
                        color = AppColors.hintText,
                        fontSize = with(LocalDensity.current) { dimensionResource(2131167505).toSp() }
                    )
                    Text(
                        text = "3、试卷下载  4、组卷存档",
                        modifier = Modifier.padding(top = dimensionResource(2131166058)),
                        color = AppColors.hintText,
                        fontSize = with(LocalDensity.current) { dimensionResource(2131167505).toSp() }
                    )
                }
            }
        }
        else -> {
            Column {
                // isRefreshing is fixed at false, so this state never holds the pull indicator; a
                // pull only calls refresh with the three stored conditions.
                val swipeRefreshState = rememberSwipeRefreshState(isRefreshing = false)
                SwipeRefresh(
                    state = swipeRefreshState,
                    onRefresh = {
                        viewModel.refresh(
                            viewModel.firstCondition,
                            viewModel.secondCondition,
                            viewModel.thirdCondition
                        )
                    },
                    modifier = Modifier.weight(1f)
                ) {
                    LazyColumn(
                        modifier = Modifier.padding(vertical = dimensionResource(2131165612)),
                        state = listState
                    ) {
                        // A question's detail is the loaded one with its id (detailList grows as
                        // details load, in no order of the list).
                        itemsIndexed(quesList) { index, bean ->
                            CalraRioItem(
                                inspectionViewModel = inspectionViewModel,
                                question = bean.question,
                                index = index,
                                detail = detailList.firstOrNull { it.id == bean.question.id },
                                status = if (playingIndex.value == index) {
                                    audioControllerStatus.value
                                } else {
                                    // Every row other than playingIndex gets a copy with playing
                                    // false and position 0, so only one card shows progress even
                                    // though all rows read the same audioControllerStatus.
                                    audioControllerStatus.value.copy(playing = false, currentPosition = 0)
                                },
                                playClickListener = { playing ->
                                    onPlayClick(index, playing, audioControllerStatus.value)
                                },
                                seekChange = { progress -> onSeekChange(index, progress) },
                                editable = viewModel.isEditMode,
                                visible = basketSet.contains(bean.id),
                                isLoggedIn = isLoggedIn,
                                footerClickListener = footerClickListener,
                                onClickWebView = onClickWebView,
                                onLoginClick = onLoginClick,
                                errorRecoveryClickListener = { }
                            )
                        }
                        item {
                            // The spinner row is always emitted but only draws while a further
                            // page is loading.
                            if (loadingMore.value && hasNextPage) {
                                CircularProgressIndicator()
                            }
                        }
                    }
                    // derivedStateOf makes this value change only when the first visible index
                    // changes, not on every scrolled pixel.
                    val firstVisibleIndex = remember { derivedStateOf { listState.firstVisibleItemIndex } }
                    // Loads the next page once the list is scrolled close to its end.
                    if (quesList.size - 5 > 0 && firstVisibleIndex.value > quesList.size - 5 &&
                        !loadingMore.value && !isLoading.value
                    ) {
                        // Worked case: with 20 questions the check passes once the first visible
                        // index is 16 or more, and a list of 5 or fewer never pages. A finished
                        // page bean stops further requests, while a missing bean still lets one
                        // through.
                        val newestQuesListBean = viewModel.uiState.newestQuesListBean.value
                        if (!(newestQuesListBean != null && newestQuesListBean.finished)) {
                            if (inspectionViewModel.currentType == 0) {
                                inspectionViewModel.selectedItems.joinToString(",") { it.toString() }
                            }
                            if (inspectionViewModel.currentType == 1) {
                                inspectionViewModel.selectedItems.joinToString(",") { it.toString() }
                            }
                            if (inspectionViewModel.currentType == 2) {
                                inspectionViewModel.selectedItems.joinToString(",") { it.toString() }
                            }
                            // The selection is reset before the request, so select-all and the
                            // selected count start empty when the new rows arrive.
                            viewModel.isAllSelected = false
                            viewModel.uiState.selectedQuesList.clear()
                            val nextPageIndex = viewModel.uiState.pageIndex
                            nextPageIndex.value = nextPageIndex.value + 1
                            // pageIndex has just been raised by one, for example from 1 to 2.
                            // loadingMore is set before loadQuesList, so the guard above fails on
                            // the recompositions that follow and the page is asked for only once.
                            viewModel.uiState.loadingMore.value = true
                            viewModel.loadQuesList(
                                viewModel.firstCondition,
                                viewModel.secondCondition,
                                viewModel.thirdCondition,
                                null
                            )
                        }
                    }
                }
                // The edit bar sits below the weighted refresh area, so it stays at the bottom
                // while the list takes the remaining height.
                if (viewModel.isEditMode) {
                    Row(
                        modifier = Modifier
                            .shadow(10.dp)
                            .fillMaxWidth()
                            .height(dimensionResource(2131165835))
                            .background(Color.White)
                    ) {
                        Image(
                            painter = painterResource(if (viewModel.isAllSelected) 2131231325 else 2131231354),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(start = dimensionResource(2131166169))
                                .size(dimensionResource(2131166191), dimensionResource(2131166191))
                                .align(Alignment.CenterVertically)
                                .clickable {
                                    // Select-all flips the flag and then copies it onto every
                                    // loaded question. When on, the selection becomes the whole
                                    // quesList and each item's isSelected is set. When off, both
                                    // are cleared.
                                    viewModel.isAllSelected = !viewModel.isAllSelected
                                    if (viewModel.isAllSelected) {
                                        viewModel.uiState.selectedQuesList.clear()
                                        viewModel.uiState.selectedQuesList.addAll(viewModel.uiState.quesList)
                                        for (item in viewModel.uiState.quesList) {
                                            item.isSelected = true
                                        }
                                    } else {
                                        viewModel.uiState.selectedQuesList.clear()
                                        for (item in viewModel.uiState.quesList) {
                                            item.isSelected = false
                                        }
                                    }
                                }
                        )
                        Text(
                            text = "全选",
                            modifier = Modifier
                                .padding(
                                    start = dimensionResource(2131166723),
                                    end = dimensionResource(2131165834)
                                )
                                .align(Alignment.CenterVertically),
                            color = AppColors.selectionText,
                            fontSize = with(LocalDensity.current) { dimensionResource(2131167496).toSp() }
                        )
                        // The count comes from selectedQuesList.size, so it follows both
                        // select-all and the reset that happens on paging.
                        Text(
                            text = "已选${viewModel.uiState.selectedQuesList.size}道试题",
                            modifier = Modifier
                                .padding(
                                    start = dimensionResource(2131166723),
                                    end = dimensionResource(2131165834)
                                )
                                .align(Alignment.CenterVertically),
                            color = AppColors.selectionText,
                            fontSize = with(LocalDensity.current) { dimensionResource(2131167496).toSp() }
                        )
                        Spacer(Modifier.weight(1f))
                        // The cancel and delete buttons are platform TextViews built once by the
                        // factory. Their clicks come from the Compose clickable modifier. Cancel
                        // only leaves edit mode and leaves the selection as it is.
                        AndroidView(
                            factory = {
                                val view = TextView(it)
                                view.text = "取消"
                                view.background = ContextCompat.getDrawable(context, 2131231076)
                                view.setTextColor(ContextCompat.getColor(context, 2131099786))
                                view.gravity = Gravity.CENTER
                                view
                            },
                            modifier = Modifier
                                .padding(
                                    start = dimensionResource(2131166169),
                                    top = dimensionResource(2131166146)
                                )
                                .width(dimensionResource(2131166014))
                                .height(dimensionResource(2131166546))
                                .clickable { viewModel.isEditMode = false }
                        )
                        AndroidView(
                            factory = {
                                val view = TextView(it)
                                view.text = "删除"
                                view.background = ContextCompat.getDrawable(context, 2131230920)
                                view.setTextColor(ContextCompat.getColor(context, 2131100794))
                                view.gravity = Gravity.CENTER
                                view
                            },
                            modifier = Modifier
                                .padding(
                                    start = dimensionResource(2131166169),
                                    top = dimensionResource(2131166146),
                                    end = dimensionResource(2131166169)
                                )
                                .width(dimensionResource(2131166014))
                                .height(dimensionResource(2131166546))
                                .clickable {
                                    // The ids are copied when the button is pressed, so confirming
                                    // later deletes exactly the questions that were selected when
                                    // the dialog opened; with nothing selected, only a toast is
                                    // shown.
                                    val list = ArrayList<Int>()
                                    if (viewModel.uiState.selectedQuesList.isEmpty()) {
                                        ToastUtil.show("请选择要删除的试题")
                                    } else {
                                        for (item in viewModel.uiState.selectedQuesList) {
                                            list.add(item.id)
                                        }
                                        // context must be a BaseActivity here, or the cast throws.
                                        val activity = context as BaseActivity
                                        val dialog = ConfirmDialogBuilder()
                                        dialog.title = "删除试题"
                                        dialog.content = "您确定要删除所选试题吗?"
                                        dialog.cancelText = "取消"
                                        dialog.cancelListener = { }
                                        dialog.confirmText = "确定"
                                        // The cancel listener does nothing, so dismissing the
                                        // dialog leaves the selection and edit mode unchanged.
                                        dialog.confirmListener = { viewModel.deleteQuesList(list) }
                                        dialog.show()
                                    }
                                }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Action row at the bottom of each card. Each icon reports a fixed code through
 * footerClickListener: 0 for analysis, 7 for move, 6 for share, 5 for video, 4 for collect and 3
 * for basket.
 */
@Composable
fun InspectionFooter(
    inspectionViewModel: IndividualChapterViewModel,
    editable: Boolean,
    visible: Boolean,
    isLoggedIn: Boolean,
    footerClickListener: (Int) -> Unit,
    errorRecoveryClickListener: () -> Unit
) {
    Row(
        modifier = Modifier.padding(vertical = dimensionResource(2131166501)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val fontSize = with(LocalDensity.current) { dimensionResource(2131167500).toSp() }
        Text(
            text = "解析",
            modifier = Modifier.clickable { footerClickListener.invoke(0) },
            color = AppColors.footerText,
            fontSize = fontSize
        )
        Spacer(Modifier.weight(1f))
        // The move icon and its spacer appear only when moveInfo has at least one target.
        if (inspectionViewModel.moveInfo.targets.isNotEmpty()) {
            Image(
                painter = painterResource(2131231207),
                contentDescription = "move",
                modifier = Modifier
                    .size(dimensionResource(2131166235))
                    .clickable { footerClickListener.invoke(7) }
            )
            Spacer(Modifier.width(dimensionResource(2131166546)))
        }
        Image(
            painter = painterResource(2131231227),
            contentDescription = "share",
            modifier = Modifier
                .size(dimensionResource(2131166235))
                .clickable { footerClickListener.invoke(6) }
        )
        Spacer(Modifier.width(dimensionResource(2131166546)))
        // Video button only for questions that have a video.
        if (editable) {
            Image(
                painter = painterResource(2131231361),
                contentDescription = "video",
                modifier = Modifier
                    .size(dimensionResource(2131166235))
                    .clickable { footerClickListener.invoke(5) }
            )
            Spacer(Modifier.width(dimensionResource(2131166546)))
        }
        Image(
            painter = painterResource(2131231127),
            contentDescription = "collect",
            modifier = Modifier
                .size(dimensionResource(2131166235))
                .clickable { footerClickListener.invoke(4) }
        )
        Spacer(Modifier.width(dimensionResource(2131166546)))
        // visible picks one of two basket icons; the list passes whether the bean's id is in
        // basketSet.
        Image(
            painter = painterResource(if (visible) 2131231288 else 2131231292),
            contentDescription = "addToBasket",
            modifier = Modifier
                .size(dimensionResource(2131166235))
                .clickable { footerClickListener.invoke(3) }
        )
    }
}

/**
 * One question card. Only a question with a non-empty audio field gets audio controls. The
 * footer's editable flag comes from whether a video exists, and its click codes are forwarded with
 * this question, index and status.
 */
@Composable
fun CalraRioItem(
    inspectionViewModel: IndividualChapterViewModel,
    question: Question,
    index: Int,
    detail: QuestionDetail?,
    status: AudioControllerStatus,
    playClickListener: (Boolean) -> Unit,
    seekChange: (Int) -> Unit,
    editable: Boolean,
    visible: Boolean,
    isLoggedIn: Boolean,
    footerClickListener: (Int, Question, Int, AudioControllerStatus) -> Unit,
    onClickWebView: (Question) -> Unit,
    onLoginClick: () -> Unit,
    errorRecoveryClickListener: (Question) -> Unit
) {
    Card(
        modifier = Modifier
            .padding(
                horizontal = dimensionResource(2131166169),
                vertical = dimensionResource(2131165612)
            )
            .onSizeChanged { },
        shape = RoundedCornerShape(dimensionResource(2131166058)),
        backgroundColor = AppColors.cardBackground,
        elevation = dimensionResource(2131166279)
    ) {
        Column(modifier = Modifier.padding(dimensionResource(2131166169))) {
            QuestionTitle(question)
            if (!question.audio.isNullOrEmpty()) {
                AudioController(status, playClickListener, { seekChange.invoke(it) })
            }
            QuestionContent(question, index, editable, onClickWebView)
            // detail is null until the detail with this question's id has loaded into detailList.
            QuestionDetailView(editable, detail, isLoggedIn, onLoginClick)
            InspectionFooter(
                inspectionViewModel = inspectionViewModel,
                editable = !question.video.isNullOrEmpty(),
                visible = visible,
                isLoggedIn = question.isCollect,
                footerClickListener = { footerClickListener.invoke(it, question, index, status) },
                errorRecoveryClickListener = { errorRecoveryClickListener.invoke(question) }
            )
        }
    }
}
