/*
 * Renders one row of a lazy list of question types, showing the bean at the given index in a
 * padded, full-width row. The increment and decrement callbacks act on that index in the view
 * model, while the count-change and remove callbacks are bound to the bean.
 */
package ui.paperinfo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.ixrerix.QuesTypeSettingRow
import com.callalio.paper.bean.QuesTypeSettingBean
import theme.ItemBackgroundColor

class QuesTypeItemsContent(
    private val quesTypes: List<QuesTypeSettingBean>,
    private val viewModel: PaperInfoHomeViewModel
) {

    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // The index must be valid for quesTypes, or this throws.
        val bean = quesTypes[index]
        Row(
            modifier = Modifier
                .background(ItemBackgroundColor)
                .padding(
                    horizontal = dimensionResource(2131166169),
                    vertical = dimensionResource(2131166002)
                )
                .fillMaxWidth()
        ) {
            // Decrement looks up the view model's quesTypeList by this index, so that list must
            // line up with quesTypes.
            QuesTypeSettingRow(
                bean,
                onIncrement = IncrementQuesTypeCount(viewModel, index),
                onDecrement = DecrementCountAction(viewModel, index),
                onCountChange = QuesTypeSettingUpdater(viewModel, bean),
                onRemove = RemoveQuesTypeAction(viewModel, bean)
            )
        }
    }
}
