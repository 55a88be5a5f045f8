/*
 * Adds one lazy-list item per page bean, in list order, each drawn by PageItemContent; an empty
 * list adds no items.
 */
package app.ui.entranceexam

import androidx.compose.foundation.lazy.LazyListScope
import com.callalio.main.bean.GaoKaoPageBean

class PageListContent(
    private val pages: List<GaoKaoPageBean>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        pages.forEach { bean: GaoKaoPageBean ->
            scope.item {
                PageItemContent(bean)
            }
        }
    }
}
