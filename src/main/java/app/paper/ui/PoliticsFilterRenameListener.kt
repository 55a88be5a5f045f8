/*
 * Handles a first-level pick in the two-level filter popup. The bean takes the chosen name and
 * loses its selected state, only its row at position is redrawn, and then the question list is
 * reloaded.
 */
package app.paper.ui

import app.popup.TwoLevelFilterPopup
import com.callalio.paper.activity.PoliticsHotQuestionActivity
import com.callalio.paper.bean.FilterBean

class PoliticsFilterRenameListener(
    private val bean: FilterBean,
    private val activity: PoliticsHotQuestionActivity,
    private val position: Int,
) : TwoLevelFilterPopup.OnFirstLevelSelectListener {

    override fun onItemSelected(index: Int, name: String) {
        bean.setName(name)
        bean.setSelected(false)
        activity.filterAdapter.notifyItemChanged(position)
        PoliticsHotQuestionActivity.refreshQuestions(activity)
    }
}
