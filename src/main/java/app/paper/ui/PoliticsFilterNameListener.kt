/*
 * When a name is picked in the grid filter popup, the filter bean at the given position takes that
 * name and loses its selected state. Only that adapter row is redrawn, and then the questions
 * reload.
 */
package app.paper.ui

import app.popup.GridFilterPopup
import com.callalio.paper.activity.PoliticsHotQuestionActivity
import com.callalio.paper.bean.FilterBean

class PoliticsFilterNameListener(
    private val bean: FilterBean,
    private val activity: PoliticsHotQuestionActivity,
    private val position: Int,
) : GridFilterPopup.OnFilterSelectListener {
    override fun onItemSelected(index: Int, name: String) {
        bean.setName(name)
        bean.setSelected(false)
        activity.filterAdapter.notifyItemChanged(position)
        PoliticsHotQuestionActivity.refreshQuestions(activity)
    }
}
