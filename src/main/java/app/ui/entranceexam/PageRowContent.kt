/*
 * Row content for a LazyRow: registers one item per page, with RowContentType as the content type
 * lookup and a composable lambda wrapping PageItemsContent to draw each chip. The items, selected
 * state, scope and the column's scroll state are passed on unchanged, so every chip shares the
 * same instances.
 */
package app.ui.entranceexam

import com.callalio.main.bean.GaoKaoPageBean
import composable.ComposableLambdas
import core.Unit
import coroutines.CoroutineScope
import functions.Function1
import jvm.Intrinsics
import jvm.Lambda
import lazy.LazyListScope
import lazy.LazyListState
import runtime.State

class PageRowContent(
    val items: List<GaoKaoPageBean>,
    val selectedIndexState: State<Int>,
    val scope: CoroutineScope,
    val scrollState: LazyListState
) : Lambda(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any {
        val rowScope = p1 as LazyListScope
        Intrinsics.checkNotNullParameter(rowScope, "\$this\$LazyRow")
        val list = items
        val selectedIndex = selectedIndexState
        val coroutineScope = scope
        val listState = scrollState
        rowScope.items(
            list.size, null, RowContentType(list),
            ComposableLambdas.composableLambdaInstance(-1091073711, true, PageItemsContent(list, selectedIndex, coroutineScope, listState))
        )
        return Unit.INSTANCE
    }
}
