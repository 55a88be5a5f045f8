/*
 * Renders a paged list of wrong-answer questions with Jetpack Compose, driven by state that
 * WrongQuesViewModel keeps in its uiState and filterState. WrongQuesContent reads that state and
 * connects one shared MediaPlayer to the audio controls of every row. It shows a spinner, an empty
 * view or a LazyColumn of QuesItem rows, and it calls loadQuesList on first composition and again
 * for each further page. Each QuesItem stacks answer statistics, an optional audio controller, the
 * question body in a web view, optional knowledge tags and answer images, a homework header and an
 * action row. Only one row plays at a time: playingIndex names that row, and every other row gets
 * an idle AudioControllerStatus.
 */
package app.filter2

import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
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
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import audio.AudioController
import com.alibaba.android.arouter.launcher.ARouter
import com.zhy.view.flowlayout.TagFlowLayout
import com.callalio.common.base.BaseActivity
import com.callalio.common.bean.KnowledgeBean
import com.callalio.common.bean.kt.AudioControllerStatus
import com.callalio.common.bean.kt.QuestionDetail
import com.callalio.common.bean.kt.WrongQuesBean
import com.callalio.common.bean.kt.WrongQuesResponseBean
import com.callalio.common.bean.kt.WrongSource
import com.callalio.common.bean.kt.WrongStudent
import com.callalio.common.view.ZujuanWebView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import theme.AppColors
import app.playback.GlideImageLoader
import utils.bindContext
import utils.onTap

/**
 * The caller supplies the MediaPlayer, and this function never releases it. Every audio row shares
 * that one player, so loading a new source for one row drops whatever another row had loaded.
 */
@Composable
fun WrongQuesContent(
    viewModel: WrongQuesViewModel,
    mediaPlayer: MediaPlayer,
    similarCallback: (String) -> Unit,
    wrongStudentListener: (ArrayList<WrongStudent>) -> Unit
) {
    val quesList = viewModel.uiState.quesList
    val detailList = viewModel.uiState.detailList
    // Unlike the holders around it, the basket set is unwrapped here, so rows see it as of the
    // latest recomposition. A null set counts as "not in the basket" for every row.
    val basketSet = viewModel.uiState.basketSet.value
    val audioStatus = viewModel.uiState.audioControllerStatus
    val playingIndex = viewModel.uiState.playingIndex
    val showDetailList = viewModel.uiState.showDetailList
    val loading = viewModel.uiState.isLoading
    val loadingMore = viewModel.uiState.loadingMore
    val context = LocalContext.current
    bindContext(context)
    // Stays false until the first page bean exists, so the footer spinner cannot show before any
    // page has arrived.
    val hasNextPage = viewModel.uiState.newestQuesListBean.value?.hasNextPage ?: false
    // the homework header is only shown when the list is not limited to one homework
    val showHomework = viewModel.filterState.homeworkId.value.isNullOrBlank()

    // Seeking only acts on the row whose audio is loaded in the player. Dragging the bar of an
    // idle row changes nothing, because that row's source was never set. Progress is in
    // milliseconds, the unit MediaPlayer.seekTo takes.
    val onSeekChange: (Int, Int) -> Unit = { index, progress ->
        if (viewModel.uiState.playingIndex.value == index) {
            mediaPlayer.seekTo(progress)
            val status = viewModel.uiState.audioControllerStatus
            status.value = status.value.copy(progress = progress)
        }
    }
    // This runs when the prepareAsync call from onPlayClick finishes. It stores the real duration
    // and starts playback only if the status still says playing, so a pause tapped during
    // preparation is respected.
    val onPrepared: (MediaPlayer) -> Unit = { mp ->
        val duration = mp.duration
        val status = viewModel.uiState.audioControllerStatus
        status.value = status.value.copy(duration = duration)
        if (status.value.playing) {
            mp.start()
        }
    }
    // Returns the status to idle at position 0. The error listener below reuses it.
    val onCompletion: () -> Unit = {
        val status = viewModel.uiState.audioControllerStatus
        status.value = status.value.copy(playing = false, progress = 0)
    }
    // The listeners are set again on every recomposition. MediaPlayer keeps one listener of each
    // kind, so each call replaces the previous one instead of adding another.
    try {
        mediaPlayer.setOnCompletionListener { onCompletion() }
        mediaPlayer.setOnPreparedListener { onPrepared(it) }
        // Returning true marks the error as handled, and MediaPlayer then does not call the
        // completion listener itself. That is why onCompletion is invoked by hand just below.
        mediaPlayer.setOnErrorListener { _, _, _ ->
            mediaPlayer.reset()
            // The index is cleared too, so the next play loads the source again rather than starting
            // the reset player.
            viewModel.uiState.playingIndex.value = -1
            onCompletion()
            true
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    // refresh the playing progress every 200 ms
    LaunchedEffect(audioStatus.value.playing) {
        while (audioStatus.value.playing) {
            val currentPosition = mediaPlayer.currentPosition
            val status = viewModel.uiState.audioControllerStatus
            status.value = status.value.copy(progress = currentPosition)
            delay(200L)
        }
    }

    // The third argument is ignored. Example: row 3 was paused at 12000 ms and the user taps play
    // on row 5. The player is reset and loaded with row 5's audio, the status becomes playing with
    // progress and duration 0, and onPrepared later fills in the duration and starts playback.
    // Tapping play on row 3 again instead resumes from the player's position and keeps the stored
    // progress and duration.
    val onPlayClick: (Int, Boolean, AudioControllerStatus) -> Unit = { index, play, _ ->
        val uiState = viewModel.uiState
        var duration = uiState.audioControllerStatus.value.duration
        var progress = uiState.audioControllerStatus.value.progress
        if (play) {
            if (uiState.playingIndex.value == index) {
                mediaPlayer.start()
            } else {
                // another question: load its audio from the start
                mediaPlayer.reset()
                // This row had a non-empty quesAudio, because QuesItem only shows the controller
                // in that case.
                mediaPlayer.setDataSource(uiState.quesList[index].question.quesAudio)
                mediaPlayer.prepareAsync()
                duration = 0
                progress = 0
            }
            uiState.playingIndex.value = index
        } else {
            // Pausing leaves playingIndex unchanged, so the next play on the same row resumes
            // rather than reloading.
            mediaPlayer.pause()
        }
        uiState.audioControllerStatus.value = uiState.audioControllerStatus.value.copy(play, progress, duration)
        viewModel.lastPlayIndex.value = index
    }

    // A full load (isLoading) replaces the whole list with a spinner. Paging uses loadingMore
    // instead, which keeps the list on screen.
    if (loading.value) {
        LazyColumn {
            item { CircularProgressIndicator() }
        }
    } else if (quesList.isEmpty()) {
        // Empty state: an image and a fixed text, centred on the screen.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(painter = painterResource(2131231254), contentDescription = "")
            Text(
                text = "暂无错题",
                modifier = Modifier.padding(top = dimensionResource(2131166058)),
                color = AppColors.textSecondary,
                fontSize = with(LocalDensity.current) { dimensionResource(2131167505).toSp() }
            )
        }
    } else {
        // The list state is remembered across recompositions so the paging check below can read
        // the scroll position.
        val listState = rememberLazyListState()
        LazyColumn(
            modifier = Modifier.padding(vertical = dimensionResource(2131165612)),
            state = listState
        ) {
            itemsIndexed(quesList) { index, item ->
                QuesItem(
                    question = item,
                    detail = detailList.getOrNull(index),
                    status = if (playingIndex.value == index) audioStatus.value else AudioControllerStatus(false, 0, 0),
                    isSelected = showHomework,
                    playClickListener = { play -> onPlayClick(index, play, audioStatus.value) },
                    seekChange = { progress -> onSeekChange(index, progress) },
                    showDetail = showDetailList.contains(item.question.id),
                    onShowDetail = { viewModel.addDetails(item) },
                    isCollapsed = basketSet?.contains(item.question.id) == true,
                    basketClick = { viewModel.addToBasket(context, item.question.id, null) },
                    similarCallback = similarCallback,
                    wrongStudentListener = wrongStudentListener
                )
            }
            // The footer item is always present, but its spinner shows only while another page is
            // being fetched.
            item {
                if (hasNextPage && loadingMore.value) {
                    CircularProgressIndicator()
                }
            }
        }
        // derivedStateOf limits recomposition to changes of the first visible index, rather than
        // every scroll offset change.
        val firstVisibleIndex by remember { derivedStateOf { listState.firstVisibleItemIndex } }
        // load the next page when the list gets close to its end
        if (firstVisibleIndex > quesList.size - 5 && !loadingMore.value && !loading.value) {
            if (viewModel.uiState.newestQuesListBean.value?.hasNextPage == true) {
                val pageIndex = viewModel.uiState.pageIndex
                pageIndex.value = pageIndex.value + 1
                viewModel.uiState.loadingMore.value = true
                viewModel.viewModelScope.launch { viewModel.loadQuesList() }
            }
        }
    }

    // The constant key makes this run once when the composable enters composition, not on each
    // recomposition. It runs again only if the composable leaves composition and comes back.
    LaunchedEffect(null) {
        viewModel.loadQuesList()
    }
}

@Composable
fun QuesItem(
    question: WrongQuesResponseBean,
    detail: QuestionDetail?,
    title: String? = null,
    status: AudioControllerStatus,
    isSelected: Boolean,
    playClickListener: (Boolean) -> Unit,
    seekChange: (Int) -> Unit,
    showDetail: Boolean,
    onShowDetail: () -> Unit,
    isCollapsed: Boolean,
    showAnswer: Boolean = false,
    basketClick: () -> Unit,
    similarCallback: (String) -> Unit,
    wrongStudentListener: (ArrayList<WrongStudent>) -> Unit
) {
    // This view model comes from the nearest ViewModelStoreOwner rather than being passed in. It
    // is the same object WrongQuesContent received only if that one came from the same owner with
    // the default key.
    val viewModel: WrongQuesViewModel = viewModel()
    // The hosting context must be a BaseActivity; any other context makes this cast throw.
    val activity = LocalContext.current as BaseActivity
    // Tapping the card opens the detail using the outer response's id, not the
    // question.question.id that the other actions use.
    Card(
        modifier = Modifier
            .padding(horizontal = dimensionResource(2131166169), vertical = dimensionResource(2131165612))
            .background(AppColors.cardBackground)
            .onTap { viewModel.openDetail(activity, question.id.toString()) },
        shape = RoundedCornerShape(dimensionResource(2131166058)),
        elevation = dimensionResource(2131166279)
    ) {
        Column(modifier = Modifier.padding(dimensionResource(2131166169))) {
            WrongStudents(question, wrongStudentListener)
            val quesAudio = question.question.quesAudio
            // The controller appears only for questions with audio, which keeps onPlayClick from
            // loading an empty source.
            if (!quesAudio.isNullOrEmpty()) {
                AudioController(status, playClickListener, { seekChange(it) })
            }
            // clickable follows showDetail, and QuesCard uses it to remove the height cap, so a
            // card whose detail is shown displays its full body.
            QuesCard(
                question = question.question,
                title = question.question.title,
                selectable = false,
                clickable = showDetail,
                clickCallback = { onShowDetail() },
                longClickCallback = { viewModel.onQuesLongClick(activity, question) }
            )
            // detail can still be null while it loads. QuesDetailContent then draws an empty
            // column.
            if (showDetail) {
                QuesDetailContent(
                    viewModel = viewModel,
                    showAnswer = viewModel.hasPermission,
                    detail = detail,
                    loginClick = { viewModel.toLogin(activity) },
                    upgradeClick = { viewModel.toUpgrade() }
                )
            }
            // title is passed positionally as the subjectId parameter. WrongQuesContent never sets
            // title, so subject_id travels as null from this list.
            HomeworkHeader(
                question.homeworkName,
                question.homeworkId,
                title,
                isSelected,
                question.homeworkTime,
                question.source
            )
            // collect receives showAnswer, which defaults to false, so in this list the collect
            // icon always shows its unselected state.
            QuesActions(
                quesId = question.question.id,
                show = showDetail,
                basket = isCollapsed,
                collect = showAnswer,
                basketClick = basketClick,
                similarCallback = similarCallback,
                errorRecoveryClick = { viewModel.errorRecovery(question) },
                collectClick = { viewModel.collect(activity, question) },
                shareClick = { viewModel.share(activity, question) }
            )
        }
    }
}

@Composable
fun QuesActions(
    quesId: Int,
    show: Boolean,
    basket: Boolean,
    collect: Boolean,
    basketClick: () -> Unit,
    similarCallback: (String) -> Unit,
    errorRecoveryClick: () -> Unit,
    collectClick: () -> Unit,
    shareClick: () -> Unit
) {
    // The weighted spacer pushes the three icons to the right edge, leaving the similar-question
    // link on the left.
    Row(
        modifier = Modifier.padding(vertical = dimensionResource(2131166501)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Tapping the link passes the question id to the caller as a string.
        Text(
            text = "变式题",
            modifier = Modifier.clickable { similarCallback(quesId.toString()) },
            color = AppColors.accent,
            fontSize = with(LocalDensity.current) { dimensionResource(2131167500).toSp() }
        )
        Spacer(modifier = Modifier.weight(1f))
        Image(
            painter = painterResource(2131231227),
            contentDescription = "share",
            modifier = Modifier.size(dimensionResource(2131166235)).clickable { shareClick() }
        )
        Spacer(modifier = Modifier.width(dimensionResource(2131166546)))
        Image(
            painter = painterResource(if (collect) 2131231127 else 2131231126),
            contentDescription = "collect",
            modifier = Modifier.size(dimensionResource(2131166235)).clickable { collectClick() }
        )
        Spacer(modifier = Modifier.width(dimensionResource(2131166546)))
        // The basket flag chooses between two icons.
        Image(
            painter = painterResource(if (basket) 2131231288 else 2131231292),
            contentDescription = "addToBasket",
            modifier = Modifier.size(dimensionResource(2131166235)).clickable { basketClick() }
        )
    }
}

/**
 * The score rate and wrong-answer count appear only for homework-source questions. Difficulty and
 * question type appear for every source.
 */
@Composable
fun WrongStudents(ques: WrongQuesResponseBean, wrongStudentListener: (ArrayList<WrongStudent>) -> Unit) {
    val fontSize = with(LocalDensity.current) { dimensionResource(2131167496).toSp() }
    // Every Text below takes its colour and size from this provided style unless it sets its own.
    CompositionLocalProvider(
        LocalTextStyle provides TextStyle(color = AppColors.textSecondary, fontSize = fontSize)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (ques.source == WrongSource.HOMEWORK.source) {
                Text(text = buildAnnotatedString {
                    append("得分率")
                    withStyle(SpanStyle(color = AppColors.highlight)) {
                        // gainRate is a string and is shown as given, so "85.5" becomes "85.5%".
                        append(ques.gainRate + "%")
                    }
                })
                // A thin fixed-size bar that separates the statistics.
                Spacer(
                    modifier = Modifier
                        .size(width = dimensionResource(2131166113), height = dimensionResource(2131166024))
                        .padding(horizontal = dimensionResource(2131165834))
                        .background(AppColors.textSecondary)
                )
                Text(
                    text = buildAnnotatedString {
                        append("答错")
                        // the count is highlighted unless everybody answered correctly
                        withStyle(
                            SpanStyle(
                                color = if (ques.gainRate.toFloat() < 100.0f) AppColors.highlight else AppColors.textSecondary
                            )
                        ) {
                            append("${ques.wrongNum}人")
                        }
                    },
                    modifier = Modifier.clickable { wrongStudentListener(ques.wrongList) }
                )
                Spacer(
                    modifier = Modifier
                        .size(width = dimensionResource(2131166113), height = dimensionResource(2131166024))
                        .padding(horizontal = dimensionResource(2131165834))
                        .background(AppColors.textSecondary)
                )
            }
            // The difficulty name and its value are joined with no separator.
            Text(text = ques.question.quesDiff.name + ques.question.quesDiffValue)
            Spacer(
                modifier = Modifier
                    .size(width = dimensionResource(2131166113), height = dimensionResource(2131166024))
                    .padding(horizontal = dimensionResource(2131165834))
                    .background(AppColors.textSecondary)
            )
            val name = ques.question.quesType.name
            // Names up to four characters are shown whole. Longer names keep their first three
            // characters, so a five-character "ABCDE" becomes "ABC...".
            Text(text = if (name.length > 4) name.subSequence(0, 3).toString() + "..." else name)
        }
    }
}

/**
 * The header row appears only when isEditing is true and the name is not blank; otherwise nothing
 * is drawn.
 */
@Composable
fun HomeworkHeader(
    homeworkName: String,
    homeworkId: String,
    subjectId: String? = null,
    isEditing: Boolean,
    time: String,
    source: String
) {
    if (isEditing && homeworkName.isNotBlank()) {
        Row(
            modifier = Modifier.padding(top = 0.dp, bottom = dimensionResource(2131166013)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = homeworkName,
                modifier = Modifier
                    .background(
                        color = if (source != WrongSource.HOMEWORK.source) Color(0xFFF5F6FB) else Color(0xFFF0F8FF),
                        shape = RoundedCornerShape(2)
                    )
                    .padding(
                        start = dimensionResource(2131165834),
                        top = dimensionResource(2131166390),
                        end = dimensionResource(2131165834),
                        bottom = dimensionResource(2131166390)
                    )
                    .wrapContentWidth()
                    .widthIn(min = 0.dp, max = dimensionResource(2131166281))
                    .clickable {
                        // only homework wrong questions open the wrong question list of that homework
                        if (source == WrongSource.HOMEWORK.source) {
                            // Opens the homework's wrong-question screen through ARouter, passing
                            // its id, subject and name as string extras.
                            ARouter.getInstance().build("/paper/WrongQuestionActivity")
                                .withString("homework_id", homeworkId)
                                .withString("subject_id", subjectId)
                                .withString("homework_name", homeworkName)
                                .navigation()
                        }
                    },
                color = AppColors.textPrimary,
                fontSize = with(LocalDensity.current) { dimensionResource(2131167496).toSp() },
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Spacer(modifier = Modifier.weight(1f))
            // Keeps the part before the first space and turns dashes into slashes, so "yyyy-MM-dd
            // HH:mm" shows as "yyyy/MM/dd". A value with no space is kept whole, with its dashes
            // replaced.
            Text(
                text = time.split(" ".toRegex()).toTypedArray()[0].replace("-", "/"),
                style = TextStyle(
                    color = AppColors.textSecondary,
                    fontSize = with(LocalDensity.current) { dimensionResource(2131167496).toSp() }
                )
            )
        }
    }
}

/**
 * showAnswer, loginClick and upgradeClick are accepted but not read here. The content comes only
 * from detail.
 */
@Composable
fun QuesDetailContent(viewModel: WrongQuesViewModel, showAnswer: Boolean, detail: QuestionDetail?, loginClick: () -> Unit, upgradeClick: () -> Unit) {
    Column {
        // show the leaf knowledge points as tags
        detail?.knowledges?.let { knowledges ->
            Row(modifier = Modifier.padding(bottom = dimensionResource(2131166058))) {
                Text(
                    text = stringResource(2131820714),
                    color = AppColors.accent,
                    fontSize = with(LocalDensity.current) { dimensionResource(2131167500).toSp() }
                )
            }
            val context = LocalContext.current
            // The factory runs once per view and update is empty, so these tags stay as first
            // built even if detail changes later. A leaf is a point that no other point names as
            // its pid. For example, with A(id 1), B(pid 1) and C(pid 1), only B and C become tags.
            // Each leaf is passed to fillKnowledgeName together with the map from id to point.
            AndroidView(factory = { ctx ->
                val layout = TagFlowLayout(ctx, null)
                val inflater = LayoutInflater.from(context)
                val leaves = ArrayList<KnowledgeBean>()
                val map = knowledges.associateBy { it.id }
                for (bean in knowledges) {
                    // a knowledge point without children is a leaf
                    if (knowledges.filter { it.pid == bean.id }.isEmpty()) {
                        viewModel.fillKnowledgeName(bean, map)
                        leaves.add(bean)
                    }
                }
                layout.adapter = KnowledgeTagAdapter(leaves, inflater)
                layout.setOnTagClickListener { _, position, _ ->
                    Toast.makeText(context, leaves[position].name, Toast.LENGTH_SHORT).show()
                    true
                }
                layout
            }, update = {})
        }

        // display answer/parse images if detail available
        detail?.let {
            // As with the tags, both images are loaded once in the factory, and an empty update
            // never reloads them.
            AndroidView(factory = { ctx ->
                ImageView(ctx).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    adjustViewBounds = true
                    GlideImageLoader.loadImage(ctx, it.answerImg, this)
                }
            }, update = {})
            AndroidView(factory = { ctx ->
                ImageView(ctx).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    adjustViewBounds = true
                    GlideImageLoader.loadImage(ctx, it.parseImg, this)
                }
            }, update = {})
        }
    }
}

@Composable
fun QuesCard(question: WrongQuesBean, title: String, selectable: Boolean, clickable: Boolean, clickCallback: () -> Unit, longClickCallback: () -> Unit) {
    // a collapsed card is limited to a maximum height
    val modifier = if (clickable) {
        Modifier.fillMaxWidth().wrapContentHeight()
    } else {
        Modifier.fillMaxWidth().wrapContentHeight().heightIn(max = dimensionResource(2131165702))
    }
    Column {
        // use ZujuanWebView to render the question body
        AndroidView(factory = { context ->
            ZujuanWebView(context, null).apply {
                overScrollMode = View.OVER_SCROLL_NEVER
                isVerticalScrollBarEnabled = false
                // The tag holds the question id so that update can tell when this view is showing
                // a different question.
                tag = question.id
                // load existing content when view is created
                loadHtml(question.quesBody)
            }
        }, modifier = modifier.padding(horizontal = 0.dp, vertical = dimensionResource(2131166169)), update = { view ->
            // only reload html when the question id changed to avoid reloading on each recomposition
            if (view.tag !is Int || question.id != (view.tag as Int?)) {
                view.tag = question.id
                view.loadHtml(question.quesBody)
            }
            // attach long click listener - return true so the long click is consumed
            view.setOnLongClickListener { longClickCallback(); true }
            // attach click listener
            view.setOnClickListener { clickCallback() }
        })
        // The title shows only when selectable is true. QuesItem passes false, so rows in this
        // list never show it.
        if (selectable && title.isNotBlank()) {
            Text(
                text = title,
                color = AppColors.textSecondary,
                fontSize = with(LocalDensity.current) { dimensionResource(2131167496).toSp() }
            )
            Spacer(modifier = Modifier.height(dimensionResource(2131166169)))
        }
    }
}

/** The question's stem as the similar questions show it. */
@Composable
fun QuesStemContent(question: WrongQuesBean, title: String, selectable: Boolean, clickable: Boolean, clickCallback: () -> Unit, longClickCallback: () -> Unit) =
    QuesCard(question, title, selectable, clickable, clickCallback, longClickCallback)
