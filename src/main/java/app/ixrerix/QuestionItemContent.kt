/*
 * Renders one question of a lazy list as a padded, elevated white card with a long-click handler,
 * whose content is QuestionAudioContent. Every field is passed to it unchanged, along with the
 * item's index, so the class fixes the data and callbacks the whole list shares while renderItem
 * picks the row.
 */
package app.ixrerix

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.callalio.common.bean.Question
import com.callalio.common.bean.kt.AudioControllerStatus
import com.callalio.common.bean.kt.QuestionDetail
import app.ui.theme.ThemeColors
import app.playback.DpConverter
import app.click2.longClick

internal class QuestionItemContent(
    private val questions: List<Question>,
    private val chapterId: Int,
    private val audioStatus: AudioControllerStatus,
    private val onSelectPage: (Int) -> Unit,
    private val subjectId: Int,
    private val selectedIds: List<Int>,
    private val onQuestionClick: (Question) -> Unit,
    private val isExpanded: Boolean,
    private val onToggle: (Int) -> Unit,
    private val pageCount: Int,
    private val details: List<QuestionDetail>,
    private val isLoading: Boolean,
    private val onLoadMore: () -> Unit,
    private val onStatusChange: (Int, Boolean, AudioControllerStatus) -> Unit,
    private val onItemAction: (Question) -> Unit
) {
    @Composable
    fun LazyItemScope.renderItem(index: Int) {
        // index must lie within questions; an index past the end throws instead of rendering
        // nothing.
        val question = questions[index]
        // Padding, corner radius and elevation all come from dimension resources, so the card's
        // look is changed there rather than here; the long click goes to LongFieldReader.
        Surface(
            modifier = Modifier
                .padding(
                    horizontal = dimensionResource(id = R.dimen.mar_12),
                    vertical = dimensionResource(id = R.dimen.mar_7)
                )
                .longClick(LongFieldReader),
            shape = DpConverter.cornerShape(dimensionResource(id = R.dimen.radius_md)),
            color = ThemeColors.ColorWhite,
            elevation = dimensionResource(id = R.dimen.mar_20),
            content = QuestionAudioContent(
                chapterId = chapterId,
                questionIndex = index,
                audioStatus = audioStatus,
                q = question,
                onSelectPage = onSelectPage,
                subjectId = subjectId,
                selectedIds = selectedIds,
                onQuestionClick = onQuestionClick,
                isExpanded = isExpanded,
                onToggle = onToggle,
                pageCount = pageCount,
                details = details,
                isLoading = isLoading,
                onLoadMore = onLoadMore,
                onStatusChange = onStatusChange,
                onItemAction = onItemAction
            )
        )
    }
}
