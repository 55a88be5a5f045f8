/*
 * Fills a lazy list with one item per tag. Each item is drawn by StringOptionItemsContent, which
 * receives the same tags, selected position, click callback and extra key.
 */
package app.filter2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

// Lazy row content that emits one item per tag.
internal class LazyTagRow(
    private val tags: ArrayList<String>,
    private val selectedPosition: Int,
    private val onTagClick: (Int) -> Unit,
    private val extraKey: Int
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The item count equals tags.size, so an empty list adds nothing. With a null key, items
        // are identified by their position.
        scope.items(
            count = tags.size,
            key = null,
            contentType = IndexListAccessor(tags),
            itemContent = composableLambdaInstance(
                -1091073711,
                true,
                StringOptionItemsContent(tags, selectedPosition, onTagClick, extraKey)
            ) as @Composable LazyItemScope.(Int) -> Unit
        )
    }
}
