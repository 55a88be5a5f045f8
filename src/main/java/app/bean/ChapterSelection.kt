package app.bean

import com.callalio.paper.bean.ChapterNode
import com.callalio.paper.bean.TextbookVersionResponse

/**
 * chapters and version may be null, but allChapter is never null and is mutable.
 */
class ChapterSelection(
    val chapters: List<ChapterNode>?,
    val selectedIndex: Int,
    val version: TextbookVersionResponse?,
    val allChapter: MutableList<ChapterNode>
) {
    /** allChapter under the name the chapter screen reads it by. */
    val allChapters get() = allChapter
}
