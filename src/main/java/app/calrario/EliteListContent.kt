/*
 * Builds the lazy list body: one row per elite bean, drawn by the item lambda with the view model,
 * then one trailing snackbar row driven by hasMore and the finished state.
 */
package app.calrario

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.callalio.common.bean.IndividualEliteBean

class EliteListContent(
    private val elites: List<IndividualEliteBean>,
    private val viewModel: CalraRioViewModel,
    private val hasMore: Boolean,
    private val finishedState: MutableState<Boolean>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(
            count = elites.size,
            key = null,
            contentType = ListItemGetter3(elites),
            itemContent = { IndividualEliteItemLambda(elites, viewModel)(this, it) }
        )
        scope.item(content = { SnackbarItemContent(hasMore, finishedState)(this) })
    }
}
