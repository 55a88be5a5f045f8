/*
 * Draws one source-type filter item of a lazy list as clickable text, with a spacer above it. The
 * text colour follows the item's isSelected flag. A tap runs ItemSelectAction, which updates the
 * selection in CalraRioViewModel and refreshes the paper list.
 */
package app.calrario

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import app.ui.theme.ThemeColors
import com.callalio.paper.bean.FilterBean

class ChapterItemComposable(
    private val items: List<FilterBean.ItemsBean>,
    private val state: CalraRioViewModel
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be below items.size, or this throws.
        val item = items[index]
        Spacer(modifier = Modifier.height(dimensionResource(2131166169)))

        // 颜色选择
        val textColor = if (item.isSelected) {
            ThemeColors.ColorSelected
        } else {
            ThemeColors.ColorUnselected
        }

        // onClick handler
        val onClick = ItemSelectAction(state, item)
        val clickableModifier = Modifier.clickable(onClick = onClick)

        val name = item.name

        // The dimension resource is converted to sp at the current density, so the font scales
        // like the stored dimension.
        val fontSize = with(LocalDensity.current) { dimensionResource(2131167496).toSp() }

        // Text Composable 创建
        Text(
            text = name,
            modifier = clickableModifier,
            color = textColor,
            fontSize = fontSize
        )
    }
}
