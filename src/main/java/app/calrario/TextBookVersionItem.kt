/*
 * Draws one row of a textbook-version list. It looks up the bean by index and places it in a
 * padded, full-width box as a FilterItemView. The onSelect callback is bound to that bean, and
 * onItemClick is passed through as is.
 */
package app.calrario

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.callalio.common.bean.kt.TextBookVersionBean

class TextBookVersionItem(
    private val items: List<TextBookVersionBean>,
    private val onItemClick: (TextBookVersionBean) -> Unit,
    private val changedFlags: Int,
    private val onSelect: (TextBookVersionBean) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be within items, or the lookup throws before anything is drawn.
        val bean = items[index]
        Box(modifier = Modifier.padding(dimensionResource(2131166002)).fillMaxWidth()) {
            FilterItemView(
                bean, BeanClickAction(onSelect, bean),
                onItemClick = onItemClick
            )
        }
    }
}
