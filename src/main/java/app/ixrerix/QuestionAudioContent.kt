/*
 * Draws the card for one question as a single column: the question text, an audio bar only when
 * the question has audio, the selectable item, its answer section, and a right-aligned 纠错 button.
 * Live playback state reaches the audio bar only when the card's index matches the playing index.
 * Membership of the question id in selectedIds drives both the item's selected state and whether
 * the answer is shown. QuestionAudioContent returns a composable lambda that forwards its
 * arguments by position, so its parameter names line up with the inner ones only by order.
 */
package app.ixrerix

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.question.ui.AnswerSection
import app.question.ui.AudioControllerBar
import app.question.ui.QuestionContent
import app.question.ui.QuestionItem
import app.ui.theme.ThemeColors
import com.callalio.common.bean.Question
import com.callalio.common.bean.kt.AudioControllerStatus
import com.callalio.common.bean.kt.QuestionDetail

/**
 * Renders the card for one question. currentIndex and playingIndex must use the same index space,
 * because the live-status check below compares them directly.
 */
@Composable
internal fun InteractiveQuestionAudioContent(
    currentIndex: Int,
    playingIndex: Int,
    audioStatus: AudioControllerStatus,
    question: Question,
    onIndexChange: (Int) -> Unit,
    changedFlags: Int,
    selectedIds: List<Int>,
    onQuestionChange: (Question) -> Unit,
    isChecked: Boolean,
    onPageChange: (Int) -> Unit,
    flags: Int,
    details: List<QuestionDetail>,
    expanded: Boolean,
    content: () -> Unit,
    onPlayToggle: (Int, Boolean, AudioControllerStatus) -> Unit,
    onRetry: (Question) -> Unit
) {
    // Only the item that is currently playing shows the live audio state
    val status =
        if (currentIndex == playingIndex)
            // The live values are copied into a new status object. For example, with currentIndex
            // 3 and playingIndex 3, this card shows the real playing flag, progress and duration.
            AudioControllerStatus(audioStatus.playing, audioStatus.progress, audioStatus.duration)
        else {
            // Every other card is drawn as stopped, at 0 progress of 0 duration, so only one card
            // at a time shows a moving audio bar.
            AudioControllerStatus(false, 0, 0)
        }
    Column(modifier = Modifier.padding(dimensionResource(2131166169))) {
        QuestionContent(question)

        // isNullOrEmpty covers both a null and an empty audio value, and in either case the bar is
        // left out entirely.
        if (question.audio.isNullOrEmpty().not()) {
            // A play click reports playingIndex, not currentIndex, together with the status
            // computed above. The seek lambda is remembered with onIndexChange as its key, so it
            // is rebuilt only when that callback changes, and the seek value is passed straight
            // through.
            AudioControllerBar(
                status = status,
                playClickListener = { playing: Boolean -> onPlayToggle(playingIndex, playing, status) },
                onSeekListener = remember(onIndexChange) { { value: Int -> onIndexChange(value) } })
        }
        // This single membership test both marks the item as selected and reveals its answer, so
        // the two can never disagree.
        val itemSelected = selectedIds.contains(question.id)
        QuestionItem(
            question = question,
            isSelected = itemSelected,
            onQuestionChange = onQuestionChange,
            isIxreRix = isChecked,
            onChecked = onPageChange
        )

        // The detail is the first QuestionDetail whose id matches the question. If there are
        // duplicates the first one wins, and if none matches the section receives null.
        AnswerSection(
            showAnswer = itemSelected,
            detail = details.firstOrNull { it.id == question.id },
            showKnowledge = expanded,
            onLoginClick = content
        )

        // The full-width Box lets the fixed-size button align to the centre-end of the row.
        Box(modifier = Modifier.fillMaxWidth()) {
            // onRetry receives the whole question. The content padding is zero so the label fits
            // inside the fixed width and height.
            Button(
                onClick = { onRetry(question) },
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .width(dimensionResource(2131166413))
                    .height(dimensionResource(2131165992)),
                elevation = null,
                shape = RoundedCornerShape(dimensionResource(2131166135)),
                border = BorderStroke(0.5.dp, ThemeColors.ColorButtonBorder),
                colors = ButtonDefaults.outlinedButtonColors(
                    backgroundColor = ThemeColors.ColorButtonBackground,
                    contentColor = ThemeColors.ColorButtonBorder
                ),
                contentPadding = PaddingValues(0.dp)
            ) {
                Text(text = "纠错")
            }
        }
    }
}

/**
 * A question row's card content as the question list's rows (QuestionItemContent) hand it to their
 * card: the row's question with its audio, answer and 纠错, drawn by InteractiveQuestionAudioContent.
 */
internal fun QuestionAudioContent(
    chapterId: Int,
    questionIndex: Int,
    audioStatus: AudioControllerStatus,
    q: Question,
    onSelectPage: (Int) -> Unit,
    subjectId: Int,
    selectedIds: List<Int>,
    onQuestionClick: (Question) -> Unit,
    isExpanded: Boolean,
    onToggle: (Int) -> Unit,
    pageCount: Int,
    details: List<QuestionDetail>,
    isLoading: Boolean,
    onLoadMore: () -> Unit,
    onStatusChange: (Int, Boolean, AudioControllerStatus) -> Unit,
    onItemAction: (Question) -> Unit
): @Composable () -> Unit = {
    InteractiveQuestionAudioContent(chapterId, questionIndex, audioStatus, q, onSelectPage, subjectId, selectedIds,
        onQuestionClick, isExpanded, onToggle, pageCount, details, isLoading, onLoadMore, onStatusChange, onItemAction)
}
