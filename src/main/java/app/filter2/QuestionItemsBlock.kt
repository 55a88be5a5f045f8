/*
 * Builds one question row of a lazy list and passes it to QuesItem. The row combines the response
 * at the index with the shared audio state, the matching detail, the collected and marked id sets,
 * and the selected subject. Each click goes through a small action object. That object captures
 * the view model, the response or the index, so the click reaches either the view model or one of
 * the caller's lambdas.
 */
package app.filter2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import android.content.Context
import com.callalio.common.bean.kt.AudioControllerStatus
import com.callalio.common.bean.kt.QuestionDetail
import com.callalio.common.bean.kt.SubjectBean
import com.callalio.common.bean.kt.WrongQuesResponseBean
import com.callalio.common.bean.kt.WrongStudent

internal class QuestionItemsBlock(
    private val questions: List<WrongQuesResponseBean>,
    private val currentPlayingIndex: State<Int>,
    private val audioStatus: State<AudioControllerStatus>,
    private val details: List<QuestionDetail>,
    private val viewModel: WrongQuesViewModel,
    private val showAnswer: Boolean,
    private val onItemClick: (Int, Int) -> Unit,
    private val collectedIds: List<Int>,
    private val markedIds: Set<Int>,
    private val onPlayClick: (String) -> Unit,
    private val onAnswerClick: (ArrayList<WrongStudent>) -> Unit,
    private val contentSlot: Function3<*, *, *, *>,
    private val context: Context
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val response = questions[index]
        // Only the item that is currently playing shows the shared audio state
        val audiocontrollerStatus =
            AudioControllerStatus(
                if (currentPlayingIndex.value == index) {
                    audioStatus.value.playing
                } else {
                    false
                },
                if (currentPlayingIndex.value == index) {
                    audioStatus.value.progress
                } else {
                    0
                },
                if (currentPlayingIndex.value == index) {
                    audioStatus.value.duration
                } else {
                    0
                }
            )
        // Linear search by question id. It returns null when no detail has been loaded for this
        // question, and on duplicates the first match wins.
        val detailData =
            details.firstOrNull {
                it.id == response.question.id
            }
        // Null when no subject is selected; it is read again on each composition.
        val subjectInfo = viewModel.filterStatus.selectedSubject.value?.id
        // Remembered per callback and index, so recompositions reuse the same IndexChangeCallback
        // instead of allocating a new one.
        val rememberedIndex = remember(onItemClick, index) {
            IndexChangeCallback(onItemClick, index)
        }
        // Membership is tested by question id. collectedIds is a List, so each lookup scans it.
        val isCollected = collectedIds.contains(response.question.id)
        val isMarked = markedIds.contains(response.question.id)
        // isCollect comes from the bean itself and is kept apart from the collectedIds membership
        // above.
        val isCollect = response.question.collect
        QuesItem(
            response,
            detailData,
            subjectInfo,
            audiocontrollerStatus,
            showAnswer,
            AudioControllerAction(contentSlot, index, audiocontrollerStatus),
            rememberedIndex,
            isCollected,
            MarkWrongQuestionAction(
                viewModel,
                response
            ),
            isMarked,
            isCollect,
            ShowWrongQuestionAction(
                viewModel,
                context,
                response
            ),
            onPlayClick,
            onAnswerClick
        )
    }
}
