package app.bean

import com.callalio.paper.bean.ChapterNode
import com.callalio.paper.bean.TextbookVersionResponse

/**
 * chapters and version may be null, but allChapters is never null and is mutable.
 */
class ChapterSelection(
    val chapters: List<ChapterNode>?,
    val selectedIndex: Int,
    val version: TextbookVersionResponse?,
    val allChapters: MutableList<ChapterNode>
)
