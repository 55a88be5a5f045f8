/*
 * Builds LazyRow content with one item per filter bean; ListItemGetter supplies each item's
 * content type and ChapterItemComposable renders it.
 */
package app.calrario

import com.callalio.paper.bean.FilterBean
import runtime.ComposableLambdaFactory
import strings.LazyListScope

/**
 * 筛选行 - 在 LazyRow 中列出筛选项
 */
class FilterRowBuilder(
    private val filterItems: List<FilterBean.ItemsBean>,
    private val viewModel: CalraRioViewModel
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        val items = filterItems
        // The item count comes from the list captured at construction, and the view model is
        // passed through to each item's composable.
        scope.items(
            count = items.size,
            key = null,
            contentType = ListItemGetter(items),
            itemContent = ComposableLambdaFactory.composableLambda(
                -1091073711,
                true,
                ChapterItemComposable(items, viewModel)
            )
        )
    }
}
