/*
 * Fills a LazyList with one row per chapter of the textbook state, drawn by ChapterItemsRenderer.
 */
package app.calrario

import androidx.compose.foundation.lazy.LazyListScope

class ChapterLazyListBuilder(
    val viewModel: IndividualChapterViewModel,
    val state: CalraRioViewModel
) : (LazyListScope) -> Unit {

    // 每个章节一行
    override fun invoke(listScope: LazyListScope) {
        val chapters = viewModel.textbookState.chapters

        // A null key makes rows keyed by position, and ChapterListGetter gives every row a null
        // content type.
        listScope.items(
            count = chapters.size,
            key = null,
            contentType = ChapterListGetter(chapters),
            itemContent = ChapterItemsRenderer(chapters, viewModel, state)
        )
    }
}
