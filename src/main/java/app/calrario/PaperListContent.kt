/*
 * Fills a lazy list with one row per paper, then one trailing item. The rows get their content
 * type from PaperItemSpan and are drawn by PaperItemsRenderer. The trailing item is an
 * ActivityLauncher driven by the editable flag and the shared select-all state.
 */
package app.calrario

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.callalio.common.bean.kt.IndividualPaperBean

class PaperListContent(
    private val papers: List<IndividualPaperBean>,
    private val viewModel: CalraRioViewModel,
    private val context: Context,
    private val onItemClick: (Int, String) -> Unit,
    private val editable: Boolean,
    private val selectAllState: MutableState<Boolean>
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // With key = null, items are identified by position. So reordering papers does not carry a
        // row's remembered state with it.
        scope.items(
            count = papers.size,
            key = null,
            contentType = PaperItemSpan(papers),
            itemContent = PaperItemsRenderer(papers, viewModel, context, onItemClick)
        )
        // This item is added after the paper rows, so it always sits at the end of the list, even
        // when papers is empty.
        scope.item(
            key = null,
            content = ActivityLauncher(editable, selectAllState)
        )
    }
}
