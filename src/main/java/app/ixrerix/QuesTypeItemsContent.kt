/*
 * Renders one entry of the question type settings list inside a lazy list. The bean at the given
 * index is placed in a white, padded, full-width row with vertically centered content and passed
 * to QuesTypeSettingRow, whose four callbacks are action objects built from the shared view model.
 */
package app.ixrerix

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import com.callalio.paper.bean.QuesTypeSettingBean

/** Item content of the question type list: one setting row for the bean at [index]. */
class QuesTypeItemsContent(
    val quesTypes: List<QuesTypeSettingBean>,
    val viewModel: PaperSettingViewModel,
    val context: Context,
) {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        // An index outside quesTypes throws, so the lazy list should take this list's size as its
        // item count.
        val bean = quesTypes[index]
        Row(
            modifier = Modifier
                .background(Color.White)
                .padding(
                    horizontal = dimensionResource(2131166169),
                    vertical = dimensionResource(2131166002),
                )
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The name click and delete button actions are keyed by row position, while count
            // input and question type deletion are keyed by the bean.
            QuesTypeSettingRow(
                bean = bean,
                onClickQuesTypeName = IncreaseCountAction(viewModel, index),
                onClickDeleteButton = DecreaseCountAction(viewModel, index),
                onQuesCountInput = UpdateCountAction(viewModel, bean),
                onClickDeleteQuesType = QuesTypeSettingAction(viewModel, context, bean)
            )
        }
    }
}
