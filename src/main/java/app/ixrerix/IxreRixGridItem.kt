/*
 * Draws one choice as a white, padded, full-width row holding a filter chip, and sends a tap on
 * that chip to the view model along with the choice's position in the grid.
 */
package app.ixrerix

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.dimensionResource
import app.compose.FilterItemView
import app.ui.theme.ThemeColors
import com.callalio.common.bean.kt.FilterItemBean
import com.callalio.paper.bean.IxreRixChooseBean

/**
 * 智能组卷相关选题
 *
 * @param viewModel 处理选项的点击事件
 */
class IxreRixGridItem(
    private val viewModel: PaperSettingViewModel,
) {
    @Composable
    operator fun invoke(
        gridScope: BoxScope,
        index: Int,
        item: IxreRixChooseBean
    ) {
        Row(
            modifier = Modifier
                .background(color = ThemeColors.White, shape = RectangleShape)
                .padding(dimensionResource(id = 2131166002))
                .fillMaxWidth()
        ) {
            // The chip's bean is filled from the choice: the name goes into two fields, and the
            // selected flag and id are copied; the remaining field is null.
            FilterItemView(
                FilterItemBean(item.name, item.selected, null, item.id, item.name),
                onClick = {
                    viewModel.onIxreRixItemClick(index, item)
                }
            )
        }
    }

}
