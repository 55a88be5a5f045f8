/*
 * Renders the question at a given index of a lazy list through QuestionContent, passing per-item
 * state and callbacks built from the view model. Audio status is held once in the view model, so
 * only the item whose index equals selectedIndex shows live playback, and every other item gets a
 * stopped, zero state. The analysis, basket membership and collect flags are looked up by the
 * question's id. Each callback object is rebuilt on every recomposition.
 */
package paper.ui.photozujuan

import android.content.Context
import android.media.MediaPlayer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.question.ui.QuestionContent
import app.viewmodel.RiskViewModel
import com.callalio.common.bean.Question
import com.callalio.common.bean.kt.AudioControllerStatus
import com.callalio.common.bean.kt.QuestionDetail
import com.callalio.paper.activity.CameraZujuanResultActivity

@Composable
fun LazyItemScope.QuestionItemContent(
    questions: List<Question>,
    viewModel: CameraZujuanResultViewModel,
    details: List<QuestionDetail>,
    basketIds: List<Int>,
    enabled: Boolean,
    mediaPlayer: MediaPlayer,
    riskViewModel: RiskViewModel,
    context: Context,
    activity: CameraZujuanResultActivity,
    index: Int
) {
    // The index must be within questions, or this lookup throws.
    val question = questions[index]
    val selected = viewModel.selectedIndex.value == index
    // Example: with selectedIndex 3, item 5 gets playing false, progress 0 and duration 0 even
    // while audio plays.
    val audioControllerStatus = AudioControllerStatus(
        playing = if (selected) viewModel.audioStatus.value.playing else false,
        progress = if (selected) viewModel.audioStatus.value.progress else 0,
        duration = if (selected) viewModel.audioStatus.value.duration else 0
    )

    // Analysis is the first detail whose id matches, or null. The divider line is hidden for
    // inserted questions.
    question.QuestionContent(
        null,
        analysis = details.firstOrNull { it.id == question.id },
        audioStatus = audioControllerStatus,
        onAudioClick = QuestionAudioToggle(viewModel, index, mediaPlayer),
        QuestionItemCallback,
        false,
        isBasket = basketIds.contains(question.id),
        isPickUp = question.isCollect,
        shouldShowLine = !question.isInsert,
        isBinding = enabled,
        onInsertClick = QuestionActionHandler(riskViewModel, viewModel, context, activity),
        onAnalysisClick = QuestionDetailToggle(viewModel),
        onPreviewClick = OpenActivityAction(viewModel, context)
    )
}
