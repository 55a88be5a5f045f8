package app.paper.ui

import android.widget.TextView
import app.popup.ChapterPopupWindow
import com.callalio.paper.R
import com.callalio.paper.activity.GoodLessonActivity
import com.callalio.paper.bean.ChapterNode

/** Chapter picked in the good-lesson chapter popup: it becomes the category filter and page 1 reloads. */
class GoodLessonChapterListener(private val activity: GoodLessonActivity) : ChapterPopupWindow.OnChapterSelectListener {
    override fun onChapterSelected(node: ChapterNode, id: Int, name: String, chapterNodes: List<ChapterNode>) {
        activity.categoryId = id
        activity.findViewById<TextView>(R.id.mTvChapter)?.text = name
        activity.pageIndex = 1
        activity.requestProductList()
    }
}
