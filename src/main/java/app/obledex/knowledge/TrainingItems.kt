package app.obledex.knowledge

import app.ixrerix.SectionTitle
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import app.question.PaperHeader
import com.callalio.common.bean.Question
import com.callalio.common.bean.kt.AudioControllerStatus
import com.callalio.common.bean.kt.QuestionDetail
import com.callalio.common.view.ZujuanWebView

// The training paper's header and question rows, as TrainingContent calls them.

@Composable
fun TrainingListHeader(
    regenerateCallBack: () -> Unit,
    downloadPaperCallback: () -> Unit,
    addAllToBasket: () -> Unit,
    downloadIcon: Int,
    downloadText: String,
) = PaperHeader(regenerateCallBack, downloadPaperCallback, addAllToBasket, downloadIcon, downloadText)

/**
 * Question [index] of the paper: a type's heading row, or the question with its knowledge points
 * once opened, and its actions (1 换一题, 2 collect when [showItemFooter], 3 detail, 4 basket
 * when [showItemButton] or without the footer) to [footerClickListener].
 */
@Composable
fun TrainingQuestionItem(
    index: Int,
    playingIndex: Int,
    playingStatus: AudioControllerStatus,
    quesList: List<Question>,
    detailList: List<QuestionDetail>,
    basketSet: List<Int>,
    showDetailList: List<Int>,
    seekChangeListener: (index: Int, progress: Int) -> Unit,
    isLoading: Boolean,
    showItemButton: Boolean,
    showItemFooter: Boolean,
    footerClickListener: (position: Int, ques: Question) -> Unit,
    onClickWebView: (question: Question) -> Unit,
    onLoginClick: () -> Unit,
    playClickListener: (index: Int, needPlay: Boolean, status: AudioControllerStatus) -> Unit,
) {
    val question = quesList[index]
    if (question.isSection) {
        SectionTitle(question)
        return
    }
    val inBasket = basketSet.contains(question.id)
    Column(Modifier.fillMaxWidth().padding(horizontal = 15.dp, vertical = 5.dp).background(Color.White).padding(12.dp)) {
        AndroidView(
            factory = {
                ZujuanWebView(it, null).apply {
                    isVerticalScrollBarEnabled = false
                    tag = question.id
                    loadHtml(question.body ?: "")
                }
            },
            update = {
                // Reloads only when the row shows another question (as QuestionItem does).
                if (it.tag != question.id) {
                    it.tag = question.id
                    it.loadHtml(question.body ?: "")
                }
                it.setOnClickListener { onClickWebView(question) }
            },
            modifier = Modifier.fillMaxWidth()
        )
        // The question's knowledge points, once opened and for a signed-in teacher.
        val detail = detailList.find { it.id == question.id }
        if (showDetailList.contains(question.id) && detail != null) {
            if (isLoading) {
                Text("知识点：${detail.knowledgeInfo}", Modifier.padding(top = 8.dp), color = Color(0xFF666666), fontSize = 13.sp)
            } else {
                Text("登录查看答案解析", Modifier.padding(top = 8.dp).clickable { onLoginClick() }, color = Color(0xFF3081FF), fontSize = 13.sp)
            }
        }
        Row(Modifier.fillMaxWidth().padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text("详情", Modifier.clickable { footerClickListener(3, question) }, color = Color(0xFF666666), fontSize = 13.sp)
            if (showItemFooter) {
                Text(if (question.isCollect) "已收藏" else "收藏", Modifier.padding(start = 16.dp).clickable { footerClickListener(2, question) }, color = Color(0xFF666666), fontSize = 13.sp)
            }
            Spacer(Modifier.weight(1f))
            Text("换一题", Modifier.clickable { footerClickListener(1, question) }.padding(horizontal = 12.dp, vertical = 6.dp), color = Color(0xFF666666), fontSize = 13.sp)
            if (showItemButton || !showItemFooter) {
                Text(
                    if (inBasket) "移出试题篮" else "加入试题篮",
                    Modifier.background(if (inBasket) Color(0xFFEEEEEE) else Color(0xFF3081FF))
                        .clickable { footerClickListener(4, question) }
                        .padding(horizontal = 12.dp, vertical = 6.dp),
                    color = if (inBasket) Color(0xFF666666) else Color.White,
                    fontSize = 13.sp
                )
            }
        }
    }
}

