/*
 * Builds the Compose pieces of the parallel paper page. ActionButtons, GeneratingTip and
 * EmptyQuesTip hand straight on to app.ixrerix. MediaPlayerEffect ties a shared MediaPlayer's
 * callbacks to the composition. QuesListPage draws the generated paper, and ChangeQuesPanel draws
 * the candidates for one question; each card in both lists gets its audio state from status and
 * its play button from play. The caller owns every piece of state (basket ids, shown details,
 * playing index, loading flags) and receives every tap through the callbacks.
 */
package app.paper.common

import app.ixrerix.SectionTitle
import app.ixrerix.Action
import app.ixrerix.QuestionCard
import android.media.MediaPlayer
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.callalio.common.bean.Question
import com.callalio.common.bean.kt.AudioControllerStatus
import com.callalio.common.bean.kt.QuestionDetail

// The pieces ParallelPaperView (the parallel paper tab of the paper detail) lays its page out with.

/** The page's three actions: generate again, download the paper, add all to the basket (app.ixrerix's). */
@Composable
fun ActionButtons(regenerate: () -> Unit, download: () -> Unit, addAll: () -> Unit) =
    app.ixrerix.ActionButtons(regenerate, download, addAll)

/** Shown while the paper is generated (app.ixrerix's). */
@Composable
fun GeneratingTip(isParallel: Boolean) = app.ixrerix.GeneratingTip(isParallel)

/**
 * Hands on to app.ixrerix's EmptyQuesTip, which takes no arguments.
 */
@Composable
fun EmptyQuesTip() = app.ixrerix.EmptyQuesTip()

/** Hands the shared player's prepared and completion events to this page while it is shown. */
@Composable
fun MediaPlayerEffect(mediaPlayer: MediaPlayer, onPrepared: (MediaPlayer) -> Unit, onCompletion: () -> Unit) {
    // The effect is keyed on the player and both callbacks, so new lambdas from a recomposition
    // register again instead of leaving the player calling lambdas that captured old state.
    DisposableEffect(mediaPlayer, onPrepared, onCompletion) {
        mediaPlayer.setOnPreparedListener { onPrepared(it) }
        mediaPlayer.setOnCompletionListener { onCompletion() }
        // Clearing both listeners on dispose stops a shared player from calling into this page
        // once it leaves the composition.
        onDispose {
            mediaPlayer.setOnPreparedListener(null)
            mediaPlayer.setOnCompletionListener(null)
        }
    }
}

/** The generated paper: type headers and questions, each with its analysis, audio, basket and 换一题. */
@Composable
fun QuesListPage(
    pageType: String?,
    questionList: List<Question>,
    basketSet: List<Int>,
    showDetailList: List<Int>,
    detailList: List<QuestionDetail>,
    playingIndex: Int,
    audioStatus: AudioControllerStatus,
    onPlay: (Int) -> Unit,
    onPause: () -> Unit,
    editable: Boolean,
    onShowDetail: (Question) -> Unit,
    onBasketChange: (Question) -> Unit,
    floatTag: String,
    onRefresh: () -> Unit,
    onQuesClick: (Question) -> Unit,
    onCorrect: (Question) -> Unit,
    onChangeQues: (Question) -> Unit,
    onAnalysis: (Question) -> Unit,
    onShare: (Question) -> Unit
) {
    // Each row is either a section header or a question card. The index counts positions in
    // questionList, headers included: with a header at 0 and questions at 1 and 2, the second
    // question's card and its onPlay both use 2.
    LazyColumn(Modifier.fillMaxSize().background(Color(0xFFF7F8F9))) {
        itemsIndexed(questionList) { index, question ->
            if (question.isSection) {
                SectionTitle(question)
            } else {
                // The card's playing flag comes from status, which matches only the position equal
                // to playingIndex. Its play button goes through play, which turns a play tap into
                // onPlay(index) and a pause tap into onPause.
                QuestionCard(question, index, status(index, playingIndex, audioStatus), detailList, showDetailList, true, null, {}, {}, play(onPlay, onPause)) {
                    Action("详情") { onQuesClick(question) }
                    Action("解析") { onAnalysis(question) }
                    Action("纠错") { onCorrect(question) }
                    Action("分享") { onShare(question) }
                    // Only an editable paper offers 换一题 and the basket toggle; the weighted Spacer
                    // pushes the basket label to the far end of the row.
                    if (editable) {
                        Action("换一题") { onChangeQues(question) }
                        Spacer(Modifier.weight(1f))
                        // The label follows whether question.id is in basketSet, but
                        // onBasketChange receives the same question either way, and the caller
                        // decides whether to add or remove it.
                        Action(if (basketSet.contains(question.id)) "移出试题篮" else "加入试题篮") { onBasketChange(question) }
                    }
                }
            }
        }
    }
}

/** 换一题's sheet: the candidates of the question being changed; 替换 puts one in its place. */
@Composable
fun ChangeQuesPanel(
    changeQuesList: List<Question>,
    showDetailList: List<Int>,
    detailList: List<QuestionDetail>,
    playingIndex: Int,
    audioStatus: AudioControllerStatus,
    onPlay: (Int) -> Unit,
    onPause: () -> Unit,
    editable: Boolean,
    hasMore: Boolean,
    refreshing: Boolean,
    loadingMore: Boolean,
    onShowDetail: (Question) -> Unit,
    onReplace: (Question) -> Unit,
    onRefresh: () -> Unit,
    onClose: () -> Unit,
    onLoadMore: (Int) -> Unit,
    onCorrect: (Question) -> Unit
) {
    // The sheet is capped at 600 dp; taller candidate lists scroll inside the LazyColumn.
    Column(Modifier.fillMaxWidth().heightIn(max = 600.dp)) {
        Row(Modifier.fillMaxWidth().padding(15.dp), horizontalArrangement = Arrangement.SpaceBetween) {
            Text("换题", color = Color.Black, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            Action("刷新") { onRefresh() }
            Action("关闭") { onClose() }
        }
        when {
            refreshing -> Text("加载中...", Modifier.padding(15.dp), color = Color.Gray, fontSize = 13.sp)
            changeQuesList.isEmpty() -> Text("暂无试题数据", Modifier.padding(15.dp), color = Color.Gray, fontSize = 13.sp)
            else -> LazyColumn {
                // Positions here count within changeQuesList, so the playingIndex passed in is
                // compared with these positions.
                itemsIndexed(changeQuesList) { index, question ->
                    QuestionCard(question, index, status(index, playingIndex, audioStatus), detailList, showDetailList, true, null, {}, {}, play(onPlay, onPause)) {
                        Action("解析") { onShowDetail(question) }
                        Action("纠错") { onCorrect(question) }
                        Spacer(Modifier.weight(1f))
                        if (editable) Action("替换") { onReplace(question) }
                    }
                }
                // The footer after the cards shows progress text while loadingMore is set.
                // Otherwise, when hasMore is set, it offers 加载更多, which passes onLoadMore the
                // number of candidates already held, for example 20. With neither flag set, the
                // footer is empty.
                item {
                    if (loadingMore) Text("加载更多题目...", Modifier.padding(15.dp), color = Color.Gray, fontSize = 12.sp)
                    else if (hasMore) Action("加载更多") { onLoadMore(changeQuesList.size) }
                }
            }
        }
    }
}

/** The playing question's audio state (app.ixrerix's QuestionCard shows its play or pause). */
private fun status(index: Int, playingIndex: Int, audioStatus: AudioControllerStatus) =
    AudioControllerStatus(index == playingIndex && audioStatus.playing, 0, 0)

/** The card's play button: [onPlay] with the question's place, or [onPause]. */
private fun play(onPlay: (Int) -> Unit, onPause: () -> Unit): (Int, Boolean, AudioControllerStatus) -> Unit =
    { index, playing, _ -> if (playing) onPlay(index) else onPause() }
