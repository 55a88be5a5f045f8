/*
 * Returns the lambda that draws one row of a lazy list of question-type settings. Each index
 * renders IxreRixPaperStructPage inside a padded Box. Its add, reduce and changed callbacks go to
 * increaseCount, decreaseCount and setCount on the settings view model.
 */
package app.ixrerix

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.question.ui.QuesTypeSettingsViewModel
import com.callalio.paper.bean.QuesTypeSettingBean

internal fun QuesTypeItemsContent2(
    quesTypes: List<QuesTypeSettingBean>,
    settings: QuesTypeSettingsViewModel,
): @Composable LazyItemScope.(index: Int) -> Unit = { index ->
    Box(
        modifier = Modifier.padding(
            horizontal = dimensionResource(R.dimen.qb_ques_type_page_item_padding),
            vertical = dimensionResource(R.dimen.qb_ques_type_page_item_vertical_padding)
        )
    ) {
        // New action objects are built on each recomposition, but each one forwards straight to
        // settings, so only their identity differs.
        IxreRixPaperStructPage(
            item = quesTypes[index],
            add = QuesTypeToggleAction(settings),
            reduce = QuesTypeRemoveAction(settings),
            changed = QuesTypeUpdateAction(settings),
        )
    }
}
