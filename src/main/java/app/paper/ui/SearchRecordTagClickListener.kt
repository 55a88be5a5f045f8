/*
 * Opens the paper-question search for a history keyword, found by the tapped position in the
 * activity's keywordHistory.
 */
package app.paper.ui

import com.zhy.view.flowlayout.TagFlowLayout
import com.callalio.paper.activity.SearchPaperQuesActivity
import com.callalio.paper.activity.SearchRecordActivity

/**
 * 搜索历史记录点击监听
 */
internal class SearchRecordTagClickListener(private val activity: SearchRecordActivity) : TagFlowLayout.OnTagPositionClickListener {

    override fun onTagPositionClick(position: Int) {
        // A position outside keywordHistory throws IndexOutOfBoundsException.
        val keyword = activity.keywordHistory[position].keyword
        SearchPaperQuesActivity.start(activity, keyword)
    }
}
