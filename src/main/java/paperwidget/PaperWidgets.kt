package paperwidget

import android.media.MediaPlayer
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
import app.obledex.knowledge.TrainingQuestionItem
import app.ixrerix.QuestionBody

/*
 * The generated paper's widgets as the spec-table paper page (ui.paperinfo.PaperInfoMainPage) calls them.
 * A question's actions are the codes of the page's question dispatcher: 0 open it (after the risk check),
 * 1 换一题, 2 收藏, 3 解析, 4 加入/移出试题篮.
 */

/** The player's listeners while the page is shown: [onPrepared] once a track is ready, [onCompleted] at its end. */
@Composable
fun AudioPlayerEffect(mediaPlayer: MediaPlayer, onPrepared: (MediaPlayer) -> Unit, onCompleted: () -> Unit) {
    DisposableEffect(mediaPlayer, onPrepared, onCompleted) {
        mediaPlayer.setOnPreparedListener { onPrepared(it) }
        mediaPlayer.setOnCompletionListener { onCompleted() }
        onDispose { }
    }
}

/** The paper's tools: the basket, the download and 全部加入试题篮. */
@Composable
fun PaperToolbar(onBasketClick: () -> Unit, onDownloadClick: () -> Unit, onAddAllClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().background(Color.White).padding(horizontal = 15.dp, vertical = 8.dp)) {
        ToolText("试题篮", Modifier.weight(1f), onBasketClick)
        ToolText("下载", Modifier.weight(1f), onDownloadClick)
        ToolText("全部加入试题篮", Modifier.weight(1f), onAddAllClick)
    }
}

@Composable
private fun ToolText(text: String, modifier: Modifier, onClick: () -> Unit) {
    Text(text, modifier.clickable(onClick = onClick).padding(vertical = 6.dp), color = Color(0xFF3081FF), fontSize = 14.sp)
}

/** While the paper is generated: app.ixrerix's tip. */
@Composable
fun LoadingView() = app.ixrerix.GeneratingTip()

/** A paper with no questions: app.ixrerix's tip. */
@Composable
fun EmptyView() = app.ixrerix.EmptyQuesTip()

/**
 * The generated paper: a type's header, then its questions, each the question card with its
 * actions ([onChangeClick] gets the action's code); a user who is not signed in ([isEnabled] false) is sent to sign in
 * ([onAnalysisClick]) instead. The tools are on top.
 */
@Composable
fun QuestionList(
    listType: String,
    quesList: List<Question>,
    basketSet: List<Int>,
    showDetailList: List<Int>,
    detailList: List<QuestionDetail>,
    playingIndex: Int,
    audioStatus: AudioControllerStatus,
    isEnabled: Boolean,
    onPlayClick: (Int, Boolean, AudioControllerStatus) -> Unit,
    onSeek: (Int, Int) -> Unit,
    onToggleDetail: (Question) -> Unit,
    floatTag: String,
    onLoadMore: () -> Unit,
    onPreviewClick: () -> Unit,
    onAnalysisClick: () -> Unit,
    onChangeClick: (Int, Question) -> Unit,
    onDownloadClick: () -> Unit,
    onBasketClick: () -> Unit
) {
    Column {
        PaperToolbar(onPreviewClick, onDownloadClick, onBasketClick)
        LazyColumn(Modifier.fillMaxWidth().background(Color(0xFFF7F8F9))) {
            // A type's heading, or the question card as the training paper's rows draw it.
            itemsIndexed(quesList) { index, _ ->
                TrainingQuestionItem(
                    index, playingIndex, audioStatus, quesList, detailList, basketSet, showDetailList, onSeek, isEnabled, true, true,
                    { code, ques -> if (isEnabled) onChangeClick(code, ques) else onAnalysisClick() }, onToggleDetail, onAnalysisClick, onPlayClick
                )
            }
        }
    }
}

/**
 * The candidates of 换一题 in the sheet: each one is taken with 选用 ([onReplace]); 加载更多 while [hasMore];
 * 关闭 closes the sheet.
 */
@Composable
fun ChangeQuestionList(
    changeQuesList: List<Question>,
    showDetailList: List<Int>,
    detailList: List<QuestionDetail>,
    playingIndex: Int,
    audioStatus: AudioControllerStatus,
    onPlayClick: (Int, Boolean, AudioControllerStatus) -> Unit,
    onSeek: (Int, Int) -> Unit,
    isEnabled: Boolean,
    hasMore: Boolean,
    refreshing: Boolean,
    loadingMore: Boolean,
    onReplace: (Question) -> Unit,
    onLoadMore: () -> Unit,
    onClose: () -> Unit,
    onToggleDetail: (Question) -> Unit,
    onAnalysisClick: () -> Unit
) {
    Column(Modifier.fillMaxWidth().background(Color.White)) {
        Row(Modifier.fillMaxWidth().padding(15.dp), verticalAlignment = Alignment.CenterVertically) {
            Text("换题", Modifier.weight(1f), color = Color.Black, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            Text("关闭", Modifier.clickable(onClick = onClose), color = Color(0xFF666666), fontSize = 14.sp)
        }
        if (refreshing) {
            Box(Modifier.fillMaxWidth().height(120.dp), contentAlignment = Alignment.Center) {
                Text("加载中…", color = Color(0xFF999999), fontSize = 14.sp)
            }
        } else if (changeQuesList.isEmpty()) {
            Box(Modifier.fillMaxWidth().height(120.dp), contentAlignment = Alignment.Center) {
                Text("暂无试题数据", color = Color(0xFF999999), fontSize = 14.sp)
            }
        } else {
            LazyColumn(Modifier.fillMaxWidth()) {
                itemsIndexed(changeQuesList) { _, question ->
                    QuestionCard(question)
                    ActionRow(listOf(3 to "解析", 0 to "选用")) { code ->
                        if (code == 0) onReplace(question) else onToggleDetail(question)
                    }
                }
                if (hasMore) {
                    item {
                        Text(
                            if (loadingMore) "加载更多题目..." else "加载更多",
                            Modifier.fillMaxWidth().clickable(enabled = !loadingMore, onClick = onLoadMore).padding(16.dp),
                            color = Color(0xFF999999),
                            fontSize = 12.sp
                        )
                    }
                }
            }
        }
    }
}

/** A question's body in the app's HTML template (app.ixrerix's QuestionBody: loaded once, and again only for another question). */
@Composable
private fun QuestionCard(question: Question) {
    Box(Modifier.fillMaxWidth().padding(start = 15.dp, end = 15.dp, top = 5.dp).background(Color.White).padding(12.dp)) {
        QuestionBody(question.id, question.body ?: "") {}
    }
}

@Composable
private fun ActionRow(actions: List<Pair<Int, String>>, onAction: (Int) -> Unit) {
    Row(
        Modifier.fillMaxWidth().padding(start = 15.dp, end = 15.dp, bottom = 5.dp).background(Color.White).padding(horizontal = 12.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.End
    ) {
        actions.forEach { (code, text) ->
            Text(
                text,
                Modifier.clickable { onAction(code) }.padding(horizontal = 10.dp, vertical = 4.dp),
                color = if (code == 4 || code == 0) Color(0xFF3081FF) else Color(0xFF666666),
                fontSize = 13.sp
            )
        }
    }
}
