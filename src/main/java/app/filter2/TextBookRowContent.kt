/*
 * Fills a LazyRow with one item per title, passing the selected index, the onSelect callback and
 * the flags through unchanged to each row's content.
 */
package app.filter2

import app.lambda.ComposableLambdaFactory
import app.text.Composer
import kotlin.jvm.internal.Lambda
import lazy.LazyItemScope
import strings.LazyListScope

internal class TextBookRowContent(
    private val titles: ArrayList<String>,
    private val selectedIndex: Int,
    private val onSelect: (Int) -> Unit,
    private val flags: Int
) : Lambda<Unit>(1), (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {
        val `$this$LazyRow` = p1
        val items = titles
        val selectedIndex = selectedIndex
        val onSelect = onSelect
        val flags = flags
        // One item per title with null keys, so items are identified by position; each row is
        // rendered by StringItemList.
        `$this$LazyRow`.items(
            count = items.size,
            key = null,
            contentType = ListIndexKey(items)
        , itemContent = ComposableLambdaFactory.create(-1091073711,  
            true,  StringItemList(items, selectedIndex, onSelect, flags)) as (LazyItemScope, Int, Composer, Int) -> Unit)
    }
}
