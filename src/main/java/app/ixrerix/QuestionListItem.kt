/*
 * Renders one row of a lazy question list from data the class holds for all rows: the questions,
 * their details, selected and collected ids, display flags and callbacks. Item looks the row up by
 * index and draws a header above the first row only. It then either hands a regular question to
 * QuestionContent or shows a section row as a bold title. Audio state is per row: only the row at
 * currentPlayingIndex gets the live playing flag, progress and duration, and changes go back
 * through onAudioStatusChange along with the row index.
 */
package app.ixrerix

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.res.dimensionResource
import com.callalio.common.bean.Question
import com.callalio.common.bean.kt.AudioControllerStatus
import com.callalio.common.bean.kt.QuestionDetail
import questionitem.QuestionContent

class QuestionListItem(
    val currentPlayingIndex: Int,
    val audioStatus: AudioControllerStatus,
    val questions: List<Question>,
    val questionDetails: List<QuestionDetail>,
    val selectedQuestions: List<Int>,
    val collectedQuestions: List<Int>,
    val onQuestionSelect: (Int, Int) -> Unit,
    val showAnswer: Boolean,
    val showAnalysis: Boolean,
    val showCollect: Boolean,
    val onIndexClick: (Int) -> Unit,
    val onQuestionAction: (Int, Question) -> Unit,
    val onQuestionClick: (Question) -> Unit,
    val onPayClick: () -> Unit,
    val onAudioStatusChange: (Int, Boolean, AudioControllerStatus) -> Unit
) {
    @Composable
    fun LazyItemScope.Item(index: Int) {
        Column {
            if (index == 0) {
                // Both spacers share one height and stack in the Box; the second is padded at the
                // top before its background, so its white card starts lower and a navy strip stays
                // visible above it.
                Box {
                    // 头部内容
                    Spacer(
                        Modifier
                            .height(dimensionResource(2131166457))
                            .fillMaxWidth()
                            .background(app.ui.theme.ThemeColors.ColorNavy)
                    )
                    // Padding comes before background, so the white fill and its corners cover
                    // only the area below the top padding; the top corners use one radius and the
                    // bottom corners another.
                    Spacer(
                        Modifier
                            .height(dimensionResource(2131166457))
                            .padding(top = dimensionResource(2131166058))
                            .fillMaxWidth()
                            .background(
                                Color.White,
                                RoundedCornerShape(
                                    dimensionResource(2131166280),
                                    dimensionResource(2131166280),
                                    dimensionResource(2131165610),
                                    dimensionResource(2131165610)
                                )
                            )
                    )
                }
            }
            // 更新状态
            val status = AudioControllerStatus(
                playing = if (currentPlayingIndex == index) audioStatus.playing else false,
                progress = if (currentPlayingIndex == index) audioStatus.progress else 0,
                duration = if (currentPlayingIndex == index) audioStatus.duration else 0
            )
            // The status built above gives the playing row the live audioStatus and every other
            // row a stopped state; with currentPlayingIndex 2, row 2 shows the real progress while
            // row 5 gets playing false, progress 0 and duration 0.
            val question = questions[index]
            // Section rows have no detail, selection or audio and render only a title.
            if (!question.isSection) {
                // Linear search by id; questionDetail is null when no detail matches, and
                // QuestionContent receives that null.
                val questionDetail = questionDetails.find { it.id == questions[index].id }
                // selectedQuestions and collectedQuestions hold question ids, not row indices, so
                // membership is tested with the id.
                val isQuestionSelected = selectedQuestions.contains(questions[index].id)
                // Two collect flags travel separately: the question's own isCollect and whether
                // its id is in collectedQuestions.
                val isCollected = questions[index].isCollect
                val isQuestionCollected = collectedQuestions.contains(questions[index].id)
                // The controller receives the row index, so audio events from any row name the row
                // they came from.
                val audioController = PublishViewModel(onAudioStatusChange, index, status)
                // Keyed on the callback and index, the lambda is rebuilt only when either changes,
                // and it binds index so QuestionContent supplies only the chosen value.
                val onSelect = remember(onQuestionSelect, index) {
                    { value: Int -> onQuestionSelect(index, value) }
                }
                // The number shown is index + 1, so the first row displays 1.
                QuestionContent(
                    question,
                    index + 1,
                    questionDetail,
                    status,
                    audioController,
                    onSelect,
                    isQuestionCollected,
                    isQuestionSelected,
                    isCollected,
                    showAnswer,
                    true,
                    showAnalysis,
                    showCollect,
                    false,
                    onIndexClick,
                    onQuestionAction,
                    onQuestionClick,
                    onPayClick
                )
            } else {
                // The type number and name are joined with no separator between them.
                Text(
                    text = question.quesTypeNo + question.name,
                    modifier = Modifier.padding(
                        horizontal = dimensionResource(2131166169),
                        vertical = dimensionResource(2131166058)
                    ),
                    color = app.ui.theme.ThemeColors.ColorBlue,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}
