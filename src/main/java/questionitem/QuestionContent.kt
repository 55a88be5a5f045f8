package questionitem

import androidx.compose.runtime.Composable
import com.callalio.common.bean.Question
import com.callalio.common.bean.kt.AudioControllerStatus
import com.callalio.common.bean.kt.QuestionDetail

/** The question card of app.question.ui under the name the smart paper's question list (QuestionListItem) calls it by. */
@Composable
fun QuestionContent(
    question: Question, groupNumber: Int?, detail: QuestionDetail?, status: AudioControllerStatus,
    playClickListener: (Boolean) -> Unit, seekChange: (Int) -> Unit, showAnswer: Boolean, showKnowledge: Boolean,
    showTitle: Boolean, showFooter: Boolean, showCollect: Boolean, showShare: Boolean, showDownload: Boolean,
    showBasket: Boolean, onSeekChange: ((Int) -> Unit)?, footerClickListener: (Int, Question) -> Unit,
    onClickWebView: (Question) -> Unit, onLoginClick: () -> Unit,
) = app.question.ui.QuestionContent(question, groupNumber, detail, status, playClickListener, seekChange, showAnswer,
    showKnowledge, showTitle, showFooter, showCollect, showShare, showDownload, showBasket, onSeekChange,
    footerClickListener, onClickWebView, onLoginClick)
