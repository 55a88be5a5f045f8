/*
 * Renders one cell of a lazy grid of textbook results. The instance holds the list and two
 * callbacks, and the grid calls it with an index to draw that bean padded and at full width.
 */
package app.calrario

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.commonresults.CommonResultsViewItem
import com.callalio.common.bean.kt.TextBookBean

class CalraRioItemLambda(
    private val items: List<TextBookBean>,
    private val onItemClick: (TextBookBean) -> Unit,
    private val onOpen: (TextBookBean) -> Unit
) {
    @Composable
    operator fun invoke(
        scope: LazyGridItemScope,
        index: Int,
    ) {
        // The index must lie within items, since an out-of-range index throws here.
        val bean = items[index]
        Box(modifier = Modifier.padding(dimensionResource(2131166002)).fillMaxWidth()) {
            // A tap on the cell calls onOpen with this bean, while onItemClick is handed to the
            // item as it stands.
            CommonResultsViewItem(
                item = bean,
                onClick = { onOpen(bean) },
                onItemClick = onItemClick,
            )
        }
    }
}
