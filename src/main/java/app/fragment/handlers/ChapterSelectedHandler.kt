/*
 * Applies a chapter choice to HomeChildFragment. It replaces the fragment's textbook and chapter
 * lists with the ones passed in and marks only the matching version as selected. It then records
 * the selected version, textbook and chapter, shows the skeleton placeholder and sets the chapter
 * label. Last, it asks the view model to load recommendations for the item id.
 */
package app.fragment.handlers

import android.widget.TextView
import com.callalio.common.bean.kt.ChapterBean
import com.callalio.common.bean.kt.TextBookBean
import com.callalio.common.bean.kt.TextBookVersionBean
import com.callalio.main.R
import com.callalio.main.fragment.HomeChildFragment

class ChapterSelectedHandler(private val fragment: HomeChildFragment) :
    Function6<ChapterBean, String, String?, TextBookVersionBean, List<TextBookBean>, List<ChapterBean>, Unit> {
    override fun invoke(
        chapterNode: ChapterBean, itemId: String, gol: String?,
        textbookVersion: TextBookVersionBean, textbookList: List<TextBookBean>, chapterList: List<ChapterBean>
    ) {
        fragment.textBooks.clear()
        fragment.textBooks.addAll(textbookList)
        fragment.chapters.clear()
        fragment.chapters.addAll(chapterList)
        // Versions are matched by id, so if no version has textbookVersion's id, none is selected
        // and selectedVersion becomes null.
        fragment.textBookVersions.forEach { it.selected = textbookVersion.id == it.id }
        fragment.selectedVersion = fragment.textBookVersions.find { it.selected }
        // The textbook choice is not made here; it relies on the selected flags already set in
        // textbookList, and is null if none is flagged.
        fragment.selectedTextBook = fragment.textBooks.find { it.selected }
        fragment.skeletonScreen.show()
        fragment.selectedChapter = chapterNode
        (fragment.findCachedViewById(R.id.tv_chapter_name) as TextView).text =
            (fragment.selectedChapter?.name ?: "")
        fragment.homeViewModel.loadRecommend("${fragment.subjectId}", "1", itemId)
    }
}
