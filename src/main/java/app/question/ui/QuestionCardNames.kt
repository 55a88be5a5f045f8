package app.question.ui

import androidx.compose.runtime.Composable
import com.callalio.common.bean.Question
import com.callalio.common.bean.kt.AudioControllerStatus
import com.callalio.common.bean.kt.QuestionDetail

/**
 * The question card as the photo composition's result rows (paper.ui.photozujuan.QuestionItemContent)
 * call it: the [analysis] shows once fetched, the footer marks the basket ([isBasket]) and the collect
 * ([isPickUp]), logged-in rows ([isBinding]) offer the wrong book, and the footer's codes go to [onInsertClick].
 */
@Composable
fun Question.QuestionContent(
    groupNumber: Int?,
    analysis: QuestionDetail?,
    audioStatus: AudioControllerStatus,
    onAudioClick: (Boolean) -> Unit,
    seekChange: (Int) -> Unit,
    showKnowledge: Boolean,
    isBasket: Boolean,
    isPickUp: Boolean,
    shouldShowLine: Boolean,
    isBinding: Boolean,
    onInsertClick: (Int, Question) -> Unit,
    onAnalysisClick: (Question) -> Unit,
    onPreviewClick: () -> Unit,
) = QuestionContent(
    this, groupNumber, analysis, audioStatus, onAudioClick, seekChange,
    showAnswer = analysis != null, showKnowledge = isBasket, showTitle = isPickUp, showFooter = showKnowledge,
    showCollect = false, showShare = shouldShowLine, showDownload = true, showBasket = isBinding,
    footerClickListener = onInsertClick, onClickWebView = onAnalysisClick, onLoginClick = onPreviewClick,
)
