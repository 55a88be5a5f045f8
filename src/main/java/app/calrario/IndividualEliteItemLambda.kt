/*
 * Draws one elite entry of a lazy list by index and passes the shared view model to
 * EliteItemContent.
 */
package app.calrario

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.callalio.common.bean.IndividualEliteBean

class IndividualEliteItemLambda(
    private val items: List<IndividualEliteBean?>,
    private val viewModel: CalraRioViewModel
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // A null entry returns early, so its slot shows nothing.
        EliteItemContent(
            item = items[index] ?: return,
            viewModel = viewModel,
        )
    }
}
