/*
 * Draws one stage of a lazy list as a centred, padded, full-width row. A stage with showStage set
 * gets a FilterItemView. Tapping it sends ("stage_id", stage.id) to onSelect through a
 * StageSelectAction, the same (type, id) shape that FilterSelectAction accepts.
 */
package teldetix.home

import androidx.activity.PaddingAndDimens
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.compose.FilterItemView
import com.callalio.common.bean.StageBean

class StageItemComposable(
    private val stages: List<StageBean>,
    private val onSelect: (type: String, id: String) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index must be within stages, so the lazy list's item count has to match this list.
        val stage = stages[index]
        // One row per stage; the stage entry itself is only drawn when the stage is marked as shown
        Row(
            modifier = PaddingAndDimens.paddingAll(Modifier, PaddingAndDimens.dimensionDp(2131166002, currentComposer)).fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (stage.showStage) {
                // A stage with showStage false still takes up an empty padded row.
                FilterItemView(stage, StageSelectAction(onSelect, stage))
            }
        }
    }
}
