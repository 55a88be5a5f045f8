package cache

import com.callalio.common.bean.kt.ChapterBean
import java.util.ArrayList

/**
 * The smart paper's scope as its picker leaves it for IxreRixActivity: the chapters or knowledge
 * points shown as the scope, the textbook's whole chapter list and the area's.
 */
object ChapterCache {
    @JvmStatic
    var showChapters: ArrayList<ChapterBean>? = null

    @JvmStatic
    var textbookChapters: ArrayList<ChapterBean>? = null

    @JvmStatic
    var areaChapters: ArrayList<ChapterBean>? = null
}
