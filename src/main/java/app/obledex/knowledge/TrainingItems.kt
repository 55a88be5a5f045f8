package app.obledex.knowledge

import app.ixrerix.SectionTitle
import androidx.compose.runtime.Composable
import app.question.PaperHeader
import app.question.ui.QuestionContent
import com.callalio.common.bean.Question
import com.callalio.common.bean.kt.AudioControllerStatus
import com.callalio.common.bean.kt.QuestionDetail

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
 * Question [index] of the paper: a type's heading row, or the question card
 * (app.question.ui.QuestionContent) with its answer once opened, the audio of the playing question,
 * and its actions (0 详情, 1 换一题, 2 collect, 3 detail when [showItemFooter], 4 basket) to
 * [footerClickListener].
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
    val status = if (index == playingIndex) playingStatus else AudioControllerStatus(false, 0, 0)
    QuestionContent(
        question = question,
        detail = detailList.find { it.id == question.id },
        status = status,
        playClickListener = { playClickListener(index, it, status) },
        seekChange = { seekChangeListener(index, it) },
        showAnswer = showDetailList.contains(question.id),
        showKnowledge = basketSet.contains(question.id),
        showTitle = question.isCollect,
        showFooter = isLoading,
        showCollect = true,
        showShare = showItemFooter,
        showDownload = showItemButton,
        footerClickListener = footerClickListener,
        onClickWebView = onClickWebView,
        onLoginClick = onLoginClick,
    )
}
