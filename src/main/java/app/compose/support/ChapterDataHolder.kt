package app.compose.support

import com.callalio.common.bean.kt.ChapterBean

/**
 * Hands chapter and knowledge lists between the chapter/knowledge picking screens, which would be
 * too large for Intent extras. Readers take the lists; writers replace them.
 */
object ChapterDataHolder {
    var showList: ArrayList<ChapterBean>? = null
    var chapterList: ArrayList<ChapterBean>? = null
    var knowledgeList: ArrayList<ChapterBean>? = null
    var selectedChapters: ArrayList<ChapterBean>? = null

    fun updateChapterList(list: ArrayList<ChapterBean>?) {
        chapterList = list
    }

    fun updateKnowledgeList(list: ArrayList<ChapterBean>?) {
        knowledgeList = list
    }

    fun setChapters(list: ArrayList<ChapterBean>?) {
        chapterList = list
    }

    fun setKnowledge(list: ArrayList<ChapterBean>?) {
        knowledgeList = list
    }
}
