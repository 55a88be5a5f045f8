/*
 * Draws one row of a lazy chapter list by taking the chapter at index i and showing it as a
 * selectable ChapterNode that shares the current selected list.
 */
package app.ixrerix

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.callalio.common.bean.kt.ChapterBean

/** Item content of the chapter list (items): one selectable chapter node per row. */
private class ChapterItemContent(
    private val chapters: List<ChapterBean>,
    private val selectedChapters: List<ChapterBean>,
    private val onChapterClick: (ChapterBean) -> Unit,
    private val onChapterSelect: (ChapterBean) -> Unit,
    @Suppress("UNUSED_PARAMETER") private val changedFlags: Int,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, i: Int) {
        val item = chapters[i]
        // Leaf clicks do nothing here. Checking a leaf goes to onChapterSelect, and clicking a
        // chapter goes to onChapterClick. An index outside chapters throws.
        ChapterNode(
            selectedChapters = selectedChapters,
            chapter = item,
            onChapterClick = onChapterClick,
            onLeafClick = { },
            onLeafCheck = onChapterSelect,
            selectable = true,
            modifier = Modifier.padding(bottom = dimensionResource(2131166280)),
        )
    }
}
