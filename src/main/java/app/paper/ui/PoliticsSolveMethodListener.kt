/*
 * Applies a choice from the solve-method popup. The selected position is stored both as
 * currentPosition and as knowledgeId, the chosen name is shown in a cached TextView, and the
 * question list is refreshed.
 */
package app.paper.ui

import android.widget.TextView
import app.popup.SolveMethodPopupWindow
import com.callalio.common.bean.SolveMethodBean
import com.callalio.paper.activity.PoliticsHotQuestionActivity

class PoliticsSolveMethodListener(private val activity: PoliticsHotQuestionActivity) : SolveMethodPopupWindow.OnSolveMethodSelectedListener {

    override fun onSolveMethodSelected(bean: SolveMethodBean?, position: Int, name: String) {
        activity.currentPosition = position
        activity.knowledgeId = position
        (activity.findCachedView(2131298959) as TextView).text = name
        PoliticsHotQuestionActivity.refreshQuestions(activity)
    }
}
