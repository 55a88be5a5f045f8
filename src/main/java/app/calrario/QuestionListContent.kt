/*
 * Builds the lazy list body for the question page: one row per CalraRioBean in selectedQuestionId,
 * followed by a single trailing QuesSelectItem. Each row is rendered by CalraRioItem, which
 * receives the bean list twice along with the state holders, view models and callbacks exactly as
 * passed in. The rows carry no key, and ListItemContentType gives every row the same null content
 * type.
 */
package app.calrario

import androidx.compose.foundation.lazy.LazyListScope
import app.text.StateHolder
import com.callalio.common.bean.Question
import com.callalio.common.bean.kt.AudioControllerStatus
import com.callalio.common.bean.kt.CalraRioBean
import com.callalio.common.bean.kt.QuestionDetail

class QuestionListContent(
    private val selectedQuestionId: List<CalraRioBean>,
    private val visibleRange: StateHolder<Int>,
    private val bulkDeleteSelecting: StateHolder<AudioControllerStatus>,
    private val moreQuesVisible: List<QuestionDetail>,
    private val questions: CalraRioViewModel,
    private val audioStatus: Set<Int>,
    private val onItemClick: IndividualChapterViewModel,
    private val onReorder: (Int, Int) -> Unit,
    private val shakeAnim: Boolean,
    private val showCheckbox: (Int, Question, Int, AudioControllerStatus) -> Unit,
    private val onToggleSelection: (Question) -> Unit,
    private val onCheckboxToggle: () -> Unit,
    private val onCollapseToggle: Int,
    private val onExport: (Int, Boolean, AudioControllerStatus) -> Unit,
    private val canLoadMoreQues: Boolean,
    private val selectedMoreQuesId: StateHolder<Boolean>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The row count follows the bean list size, so an empty list shows only the trailing item.
        // With no key, Compose ties each row's remembered state to its position, not its bean, and
        // that state stays with the slot when beans move.
        scope.items(
            count = selectedQuestionId.size,
            key = null,
            contentType = ListItemContentType(selectedQuestionId),
            itemContent = CalraRioItem(
                selectedQuestionId,
                visibleRange,
                bulkDeleteSelecting,
                moreQuesVisible,
                selectedQuestionId,
                questions,
                audioStatus,
                onItemClick,
                onReorder,
                shakeAnim,
                showCheckbox,
                onToggleSelection,
                onCheckboxToggle,
                onCollapseToggle,
                onExport
            )
        )
        // The trailing item is added after all question rows and receives canLoadMoreQues and
        // selectedMoreQuesId under its own parameter names.
        scope.item(
            content = QuesSelectItem(
                selectedQuestionId = canLoadMoreQues,
                questionsViewModel = selectedMoreQuesId
            )
        )
    }
}
