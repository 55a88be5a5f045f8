/*
 * Opens the question cart route with the history question fragment's subject id under subject_id.
 */
package app.listeners

import app.util.FloatHashHelper
import com.callalio.paper.fragment.HistoryQuesFragment

class HistoryQuesCartAction(private val fragment: HistoryQuesFragment) : () -> Unit {
    override fun invoke() {
        FloatHashHelper.navigate("/main/QuesCartActivity", "subject_id", fragment.subjectId)
    }
}
