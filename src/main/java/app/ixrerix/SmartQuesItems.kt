/*
 * Renders question rows for lazy lists. SmartQuesItem draws either a bold section heading or a
 * QuestionCard with the paper's footer actions, while ChangeQuesItem wraps the same card with a
 * single replace action. QuestionCard stacks an optional audio toggle, the question's HTML, the
 * answer's HTML when its id has been opened and a matching detail exists, and a row of actions
 * supplied by the caller. Action is the shared blue text link, and QuestionBody reloads its web
 * view only when its key changes.
 */
package app.ixrerix

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.callalio.common.bean.Question
import com.callalio.common.bean.kt.AudioControllerStatus
import com.callalio.common.bean.kt.QuestionDetail
import com.callalio.common.view.ZujuanWebView

// The question rows of IxreRixContent (the generated paper) and QuesListPage (换题's candidates); the parallel paper's
// and the spec-table paper's lists draw their questions with the same card.

/**
 * Question [index] of the paper: a type's heading, or the question with its audio, its answer once opened and its
 * actions, each to [footerClickListener] by the code IxreRixMainPage takes: 0 解析, 1 换一题, 2 收藏, 3 试题篮,
 * 4 纠错, 5 视频, 6 分享.
 */
@Composable
fun SmartQuesItem(
    index: Int,
    playingIndex: Int,
    playingStatus: AudioControllerStatus,
    quesList: List<Question>,
    detailList: List<QuestionDetail>,
    basketSet: List<Int>,
    showDetailList: List<Int>,
    seekChangeListener: (Int, Int) -> Unit,
    isLogin: Boolean,
    showChangeQues: Boolean,
    showFooter: Boolean,
    onQuestionClick: ((Int) -> Unit)?,
    footerClickListener: (Int, Question) -> Unit,
    onClickWebView: (Question) -> Unit,
    onLoginClick: () -> Unit,
    playClickListener: (Int, Boolean, AudioControllerStatus) -> Unit
) {
    val question = quesList[index]
    // Section entries get only a heading, with no card and no actions.
    if (question.isSection) {
        SectionTitle(question)
        return
    }
    // Only the row at playingIndex shows the shared player status, and every other row gets a
    // stopped status. For example, with playingIndex 3, row 5 shows 播放音频 even while audio plays.
    val status = if (index == playingIndex) playingStatus else AudioControllerStatus(false, 0, 0)
    QuestionCard(question, index, status, detailList, showDetailList, isLogin, onQuestionClick, onClickWebView, onLoginClick, playClickListener) {
        // Without the footer, the row keeps only the spacer, the optional 换一题 and the basket
        // button.
        if (showFooter) {
            Action("解析") { footerClickListener(0, question) }
            // The label follows isCollect, but both labels send code 2, so the listener decides
            // whether to add or remove.
            Action(if (question.isCollect) "取消收藏" else "收藏") { footerClickListener(2, question) }
            Action("纠错") { footerClickListener(4, question) }
            if (!question.video.isNullOrEmpty()) Action("视频") { footerClickListener(5, question) }
            Action("分享") { footerClickListener(6, question) }
        }
        // The weighted spacer pushes 换一题 and the basket button to the row's right end.
        Spacer(Modifier.weight(1f))
        if (showChangeQues) Action("换一题") { footerClickListener(1, question) }
        // basketSet holds question ids. Membership picks the grey remove style or the blue add
        // style, and both send code 3.
        val inBasket = basketSet.contains(question.id)
        Text(
            if (inBasket) "移出试题篮" else "加入试题篮",
            Modifier.padding(start = 12.dp).background(if (inBasket) Color(0xFFEEEEEE) else Color(0xFF3081FF))
                .clickable { footerClickListener(3, question) }
                .padding(horizontal = 12.dp, vertical = 6.dp),
            color = if (inBasket) Color(0xFF666666) else Color.White,
            fontSize = 13.sp
        )
    }
}

/** Candidate [index] of 换题's list: the question, its answer once opened, and 替换, which puts it in the changed one's place. */
@Composable
fun ChangeQuesItem(
    index: Int,
    quesList: List<Question>,
    subjectId: Int,
    playingStatus: AudioControllerStatus,
    seekChangeListener: (Int) -> Unit,
    showDetailList: List<Int>,
    onClickWebView: (Question) -> Unit,
    hasMore: Boolean,
    onQuestionClick: ((Int) -> Unit)?,
    detailList: List<QuestionDetail>,
    isLoading: Boolean,
    onLoginClick: () -> Unit,
    playClickListener: (Int, Boolean, AudioControllerStatus) -> Unit,
    onChangeQuesClick: (Question) -> Unit
) {
    val question = quesList[index]
    // The card's isLogin argument gets !isLoading, so an opened answer shows while nothing is
    // loading and the login link shows during a load.
    QuestionCard(question, index, playingStatus, detailList, showDetailList, !isLoading, onQuestionClick, onClickWebView, onLoginClick, playClickListener) {
        Spacer(Modifier.weight(1f))
        Action("替换") { onChangeQuesClick(question) }
    }
}

@Composable
fun SectionTitle(question: Question) {
    // The type number and name are concatenated with no separator.
    Text(
        question.quesTypeNo + question.name,
        Modifier.fillMaxWidth().padding(horizontal = 15.dp, vertical = 10.dp),
        color = Color(0xFF333333),
        fontSize = 15.sp,
        fontWeight = FontWeight.Bold
    )
}

/** One question: its audio control when it has audio, its body, its answer once opened (signed in), and its actions. */
@Composable
internal fun QuestionCard(
    question: Question,
    index: Int,
    status: AudioControllerStatus,
    detailList: List<QuestionDetail>,
    showDetailList: List<Int>,
    isLogin: Boolean,
    onQuestionClick: ((Int) -> Unit)?,
    onClickWebView: (Question) -> Unit,
    onLoginClick: () -> Unit,
    playClickListener: (Int, Boolean, AudioControllerStatus) -> Unit,
    actions: @Composable RowScope.() -> Unit
) {
    // Clickable sits after the outer padding and background, so taps land on the card, not its
    // margin, and it is added only when onQuestionClick is given.
    Column(
        Modifier.fillMaxWidth().padding(horizontal = 15.dp, vertical = 5.dp).background(Color.White)
            .then(if (onQuestionClick != null) Modifier.clickable { onQuestionClick(index) } else Modifier).padding(12.dp)
    ) {
        if (!question.audio.isNullOrEmpty()) {
            // Sends the row index, the toggled playing flag and the current status; a playing row
            // sends false to pause.
            Action(if (status.playing) "暂停音频" else "播放音频") { playClickListener(index, !status.playing, status) }
        }
        // A null body loads an empty string. The question id is the view's key, so a reused view
        // reloads only for a different question.
        QuestionBody(question.id, question.body ?: "") { onClickWebView(question) }
        // Details are matched by id, and the first match wins. Without a match the answer stays
        // hidden even after it is opened.
        val detail = detailList.firstOrNull { it.id == question.id }
        if (showDetailList.contains(question.id) && detail != null) {
            // The negated id keeps the answer's key apart from the body's, so question 42 uses 42
            // and its answer uses -42.
            if (isLogin) QuestionBody(-question.id, detail.body) {}
            else Action("登录查看答案解析") { onLoginClick() }
        }
        Row(Modifier.fillMaxWidth().padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically) { actions() }
    }
}

/** HTML loaded when the view is made, and again only when another question ([key]) comes into its place. */
@Composable
internal fun QuestionBody(key: Int, html: String, onClick: () -> Unit) {
    // factory runs once per view and update on each recomposition, so the click listener is set
    // again there to call the current onClick.
    AndroidView(
        factory = {
            ZujuanWebView(it, null).apply {
                overScrollMode = View.OVER_SCROLL_NEVER
                isVerticalScrollBarEnabled = false
                // The tag records which key's HTML is loaded, and update compares against it.
                tag = key
                loadFormattedHtml(html)
            }
        },
        update = {
            if (it.tag != key) {
                // A different key means the view now holds another question, so it stores the key
                // and reloads. The same key skips reloading.
                it.tag = key
                it.loadFormattedHtml(html)
            }
            it.setOnClickListener { onClick() }
        },
        modifier = Modifier.fillMaxWidth()
    )
}

@Composable
internal fun Action(text: String, onClick: () -> Unit) {
    // The end padding spaces consecutive actions 12dp apart, and the vertical padding enlarges the
    // tap target.
    Text(text, Modifier.clickable(onClick = onClick).padding(end = 12.dp, top = 6.dp, bottom = 6.dp), color = Color(0xFF3081FF), fontSize = 13.sp)
}
