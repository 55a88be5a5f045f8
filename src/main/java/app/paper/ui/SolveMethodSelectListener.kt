package app.paper.ui

import android.widget.TextView
import app.popup.SolveMethodPopupWindow
import com.callalio.common.bean.SolveMethodBean
import com.callalio.paper.R
import com.callalio.paper.activity.PoliticsColumnDetailActivity

/**
 * Topic picker of the politics column: shows the chosen topic, keeps its id as the knowledge
 * filter and reloads the papers from the first page.
 */
class SolveMethodSelectListener(private val activity: PoliticsColumnDetailActivity) : SolveMethodPopupWindow.OnSolveMethodSelectedListener {
    override fun onSolveMethodSelected(selectedMethod: SolveMethodBean?, id: Int, methodName: String) {
        activity.findViewById<TextView>(R.id.tv_theme).text = methodName
        activity.knowledgeId = id
        activity.pageIndex = PoliticsColumnDetailActivity.START_INDEX
        activity.loadPapers()
    }
}
