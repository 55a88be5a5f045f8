/*
 * Draws the generated paper's pieces for the training page: the audio listener hook, the header of
 * paper actions, loading and empty placeholders, and the sheet for swapping one question.
 * ChangeQuesListView keeps the tick in local state and also writes it into the isSelected flags of
 * the caller's list. The caller reads the chosen candidate from those flags when onReplace fires.
 * The caller drives refresh and paging through refreshing, hasMore and loadingMore, and the sheet
 * only raises onRefresh and onLoadMore.
 */
package app.question

import android.media.MediaPlayer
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Button
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.obledex.knowledge.TrainingQuestionItem
import com.callalio.common.bean.Question
import com.callalio.common.bean.kt.AudioControllerStatus
import com.callalio.common.bean.kt.QuestionDetail

// The generated paper's pieces as the training page (ObleDexTrainingView) calls them.

/** Plays a question's audio as soon as it is prepared, and reports preparing and the end. */
fun setAudioListener(mediaPlayer: MediaPlayer, onPrepared: () -> Unit, onCompleted: () -> Unit) {
    // Each of these setters replaces any listener set earlier on this player, so the latest call
    // to this function handles both events.
    mediaPlayer.setOnPreparedListener {
        // Starting inside the prepared callback means playback begins only once the source is
        // ready. onPrepared runs after start, so the player is already playing when the caller
        // reacts.
        it.start()
        onPrepared()
    }
    mediaPlayer.setOnCompletionListener { onCompleted() }
}

/** The paper's actions above its questions: generate again, the download (or homework) action, and the whole paper into the basket. */
@Composable
fun PaperHeader(
    regenerateCallBack: () -> Unit,
    downloadPaperCallback: () -> Unit,
    addAllToBasket: () -> Unit,
    downloadIcon: Int,
    downloadText: String,
) {
    Row(
        Modifier.fillMaxWidth().background(Color.White).padding(horizontal = 15.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text("重新生成", Modifier.clickable { regenerateCallBack() }, color = Color(0xFF3081FF), fontSize = 14.sp)
        // The icon and label share one click target, so a tap on either fires
        // downloadPaperCallback. The caller picks the icon resource and text, which lets the same
        // header show download or homework.
        Row(Modifier.clickable { downloadPaperCallback() }, verticalAlignment = Alignment.CenterVertically) {
            Image(painterResource(downloadIcon), null, Modifier.size(16.dp))
            Text(downloadText, Modifier.padding(start = 4.dp), color = Color(0xFF333333), fontSize = 14.sp)
        }
        Text("全部加入试题篮", Modifier.clickable { addAllToBasket() }, color = Color(0xFF3081FF), fontSize = 14.sp)
    }
}

/** A still "loading" line (a spinning indicator would keep the sheet, which stays composed, drawing frames). */
@Composable
fun LoadingView() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { Text("加载中…", color = Color(0xFF999999), fontSize = 14.sp) }
}

@Composable
fun EmptyView() = app.widget.EmptyView(Modifier.fillMaxSize())

/**
 * The sheet of candidates for the question being changed: a candidate is ticked by a tap and
 * [onReplace] puts the ticked one in its place; more are loaded while [hasMore].
 */
@Composable
fun ChangeQuesListView(
    changeQuesList: MutableList<Question>,
    showDetailList: List<Int>,
    detailList: List<QuestionDetail>,
    playingIndex: Int,
    playingStatus: AudioControllerStatus,
    playClickListener: (index: Int, needPlay: Boolean, status: AudioControllerStatus) -> Unit,
    seekChangeListener: (index: Int, progress: Int) -> Unit,
    isLogin: Boolean,
    hasMore: Boolean,
    refreshing: Boolean,
    loadingMore: Boolean,
    showItemFooter: Boolean,
    onReplace: () -> Unit,
    onRefresh: () -> Unit,
    onClose: () -> Unit,
    onLoadMore: () -> Unit,
    onLoginClick: () -> Unit,
) {
    // The tick is keyed on the first candidate's id. A refresh that brings a new first candidate
    // rebuilds it from the isSelected flags, while load more only appends and keeps it. With no
    // flagged candidate it starts at -1.
    val ticked = remember(changeQuesList.firstOrNull()?.id) { mutableStateOf(changeQuesList.firstOrNull { it.isSelected }?.id ?: -1) }
    // The sheet takes 80 percent of the screen height, for example 640 dp on an 800 dp tall
    // screen.
    Column(Modifier.fillMaxWidth().height((LocalConfiguration.current.screenHeightDp * 0.8f).dp).background(Color.White)) {
        Row(Modifier.fillMaxWidth().padding(15.dp), verticalAlignment = Alignment.CenterVertically) {
            Text("刷新", Modifier.clickable { onRefresh() }, color = Color(0xFF3081FF), fontSize = 14.sp)
            Text("换一题", Modifier.weight(1f), color = Color(0xFF333333), fontSize = 17.sp, fontWeight = FontWeight.Bold)
            Text("关闭", Modifier.clickable { onClose() }, color = Color(0xFF666666), fontSize = 14.sp)
        }
        // Weight 1 lets the list area take the height left by the title row and the replace
        // button.
        Box(Modifier.weight(1f)) {
            // Refreshing is checked first, so the loading line replaces the list even while old
            // candidates are still in it.
            if (refreshing) {
                LoadingView()
            } else if (changeQuesList.isEmpty()) {
                EmptyView()
            } else {
                LazyColumn {
                    itemsIndexed(changeQuesList) { index, question ->
                        Row(verticalAlignment = Alignment.Top) {
                            // The flags are set on the shared list because onReplace takes no
                            // argument, and ticked triggers the redraw. Tapping the candidate with
                            // id 12 clears every flag, sets that one, and makes ticked 12, which
                            // enables the button.
                            RadioButton(
                                selected = ticked.value == question.id,
                                onClick = {
                                    // One candidate is ticked at a time.
                                    changeQuesList.forEach { it.isSelected = false }
                                    question.isSelected = true
                                    ticked.value = question.id
                                }
                            )
                            Box(Modifier.weight(1f)) {
                                // Each row is drawn from the whole candidate list plus its index.
                                // Two of its callbacks get empty lambdas, so those actions do
                                // nothing here.
                                TrainingQuestionItem(
                                    index, playingIndex, playingStatus, changeQuesList, detailList, emptyList(), showDetailList,
                                    seekChangeListener, isLogin, false, showItemFooter, { _, _ -> }, {}, onLoginClick, playClickListener
                                )
                            }
                        }
                    }
                    if (hasMore) {
                        item {
                            // While a page loads, the footer reads as loading and its click is
                            // disabled, so repeated taps send no second request.
                            Text(
                                if (loadingMore) "加载中…" else "加载更多",
                                Modifier.fillMaxWidth().clickable(enabled = !loadingMore) { onLoadMore() }.padding(15.dp),
                                color = Color(0xFF999999),
                                fontSize = 14.sp
                            )
                        }
                    }
                }
            }
        }
        // The button is enabled only once a candidate is ticked, that is, when ticked is no longer
        // -1.
        Button(
            onClick = onReplace,
            enabled = ticked.value >= 0,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 30.dp, vertical = 15.dp).height(44.dp)
        ) {
            Text("替换")
        }
    }
}
