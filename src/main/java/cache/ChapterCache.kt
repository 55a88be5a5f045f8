package cache

import app.compose.support.ChapterDataHolder
import com.callalio.common.bean.kt.ChapterBean
import java.util.ArrayList

/**
 * The smart paper's scope as its picker leaves it for IxreRixActivity (ChapterDataHolder, which the
 * picker writes): the chapters or knowledge points chosen, the textbook's chapter tree and the
 * knowledge tree.
 */
object ChapterCache {
    @JvmStatic
    var showChapters: ArrayList<ChapterBean>?
        get() = ChapterDataHolder.selectedChapters
        set(value) { ChapterDataHolder.selectedChapters = value }

    @JvmStatic
    var textbookChapters: ArrayList<ChapterBean>?
        get() = ChapterDataHolder.chapterList
        set(value) { ChapterDataHolder.chapterList = value }

    @JvmStatic
    var areaChapters: ArrayList<ChapterBean>?
        get() = ChapterDataHolder.knowledgeList
        set(value) { ChapterDataHolder.knowledgeList = value }
}
