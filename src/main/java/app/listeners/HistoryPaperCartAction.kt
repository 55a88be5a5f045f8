/*
 * Opens the question cart route, passing the history paper fragment's subject id as subject_id.
 */
package app.listeners

import app.util.FloatHashHelper
import com.callalio.paper.fragment.HistoryPaperFragment

class HistoryPaperCartAction(private val fragment: HistoryPaperFragment) : () -> Unit {
    override fun invoke() {
        FloatHashHelper.navigateWithParam("/main/QuesCartActivity", "subject_id", fragment.getSubjectId())
    }
}
