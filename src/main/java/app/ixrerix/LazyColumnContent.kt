/*
 * Fills a LazyListScope with ten identical entries, each drawn by PreviewContents.previewItem with
 * no key or content type.
 */
package app.ixrerix

import androidx.compose.foundation.lazy.LazyListScope

object LazyColumnContent : (LazyListScope) -> Unit {

    override fun invoke(lazyListScope: LazyListScope) {
        repeat(10) {
            lazyListScope.item(null, null, PreviewContents.previewItem)
        }

    }
}
