package app.listeners

import android.widget.TextView
import app.popup.TextbookChapterPopupWindow
import com.callalio.paper.R
import com.callalio.paper.bean.ChapterNode
import com.callalio.paper.bean.TextbookResponse
import com.callalio.paper.fragment.PaperListFragment

/**
 * Chapter picked in the group-100 paper list's textbook popup: the fragment keeps the popup's
 * version, books and chapters, shows the chapter name and reloads its papers from page 1.
 */
class ConfirmClickListener(private val fragment: PaperListFragment) :
    TextbookChapterPopupWindow.OnTextbookChapterSelectListener {
    override fun onSelected(
        node: ChapterNode, id: Int, name: String, list: List<TextbookResponse>,
        chapterNodes: List<ChapterNode>,
    ) {
        fragment.unusedIdList.firstOrNull { it.isChecked }?.let { fragment.selectedId = it.id }
        fragment.unusedList.clear()
        fragment.unusedList.addAll(list)
        fragment.unusedFilterList.clear()
        fragment.unusedFilterList.addAll(chapterNodes)
        fragment.selectedChapterId = id
        fragment.requireView().findViewById<TextView>(R.id.tv_guide).text = name
        fragment.refreshPapers()
    }
}
