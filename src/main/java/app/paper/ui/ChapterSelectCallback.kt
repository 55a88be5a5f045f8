/*
 * Handles a pick in the textbook chapter popup. It copies the chosen chapter into the activity's
 * fields, title and filter map, then reloads. It then syncs the version and textbook filter keys
 * and stores the popup's textbook and chapter lists on the activity, which keeps the same expanded
 * and selected items.
 */
package app.paper.ui

import android.widget.TextView
import app.popup.TextbookChapterPopupWindow
import com.callalio.paper.R
import com.callalio.paper.activity.ChapterSelectQuesActivity
import com.callalio.paper.bean.ChapterNode
import com.callalio.paper.bean.TextbookResponse

class ChapterSelectCallback(
    private val activity: ChapterSelectQuesActivity
) : TextbookChapterPopupWindow.OnTextbookChapterSelectListener {

    override fun onSelected(
        chapterNode: ChapterNode,
        chapterId: Int,
        chapterName: String,
        textbookList: List<TextbookResponse>,
        chapterList: List<ChapterNode>
    ) {
        // A knowledge point belongs to the previous chapter, so it is reset here and its filter
        // key is removed below.
        activity.knowledgeId = 0
        activity.selectedChapterNode = chapterNode
        activity.chapterId = chapterId
        activity.findViewById<TextView>(R.id.tv_chapter).text = chapterName
        activity.filterMap["CHAPTER_ID"] = chapterId.toString()
        activity.filterMap["CHAPTER_NAME"] = chapterName.toString()
        activity.filterMap.remove("CHAPTER_KNOWLEDGE_ID")
        ChapterSelectQuesActivity.resetAndReload(activity)

        // Each checked version stores its id and, for a logged-in user, requests chapter
        // questions; if several are checked, the last one stays stored.
        for (version in activity.chapterCheckedItems) {
            if (version.isChecked) {
                activity.selectedVersionId = version.id
                activity.filterMap["CHAPTER_TEXTBOOK_VERSION_ID"] = version.id.toString()
                if (activity.isLoggedIn) {
                    activity.viewModel.loadChapterQuestions(activity.subjectId, activity.selectedVersionId)
                }
            }
        }
        // The last checked textbook sets the filter key; if none is checked, the earlier value
        // stays in the map.
        for (textbook in textbookList) {
            if (textbook.isChecked) {
                activity.filterMap["CHAPTER_TEXTBOOK_ID"] = textbook.id.toString()
            }
        }
        activity.chapterExpandedItems.clear()
        activity.chapterExpandedItems.addAll(textbookList)
        activity.chapterSelectedItems.clear()
        activity.chapterSelectedItems.addAll(chapterList)
    }
}
