/*
 * Opens SearchPaperQuesActivity from SearchRecordActivity with the keyword of the tapped record,
 * looked up by position in the list given at construction.
 */
package app.paper.ui

import com.zhy.view.flowlayout.TagFlowLayout
import com.callalio.paper.activity.SearchPaperQuesActivity
import com.callalio.paper.activity.SearchRecordActivity
import com.callalio.paper.bean.SearchRecordResponse

class SearchRecordClickListener(
    private val records: List<SearchRecordResponse>,
    private val activity: SearchRecordActivity
) : TagFlowLayout.OnTagPositionClickListener {
    override fun onTagPositionClick(position: Int) {
        val record = records[position].keyword
        SearchPaperQuesActivity.start(activity, record)
    }
}
