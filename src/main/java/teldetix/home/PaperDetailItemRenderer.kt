/*
 * Renders one lazy-list paper entry as a PaperItemCard, passing the view model as listener and the
 * selected id as an integer; a null entry draws nothing.
 */
package teldetix.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.callalio.common.bean.PaperDetailResponse

class PaperDetailItemRenderer(
    private val listener: PaperViewModel,
    private val selectedId: String?
) {
    @Composable
    operator fun invoke(
        it: LazyItemScope,
        data: PaperDetailResponse?
    ) {
        // A present selectedId must be numeric, or toInt throws NumberFormatException.
        data?.let { item ->
            PaperItemCard(
                item,
                listener,
                true,
                selectedId?.toInt()
            )
        }
    }
}
