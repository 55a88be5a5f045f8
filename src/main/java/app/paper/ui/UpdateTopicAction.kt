/*
 * Renames a dialogue history session in AiDoctorHistory.
 */
package app.paper.ui

import com.callalio.paper.activity.AiDoctorHistory
import com.callalio.paper.bean.aidoctor.DialogueHistoryItemBean
import com.callalio.paper.bean.aidoctor.UpdateHistorySessionBody

class UpdateTopicAction(
    private val bean: DialogueHistoryItemBean,
    private val history: AiDoctorHistory,
    private val position: Int
) : (String) -> Unit {
    override fun invoke(newTitle: String) {
        // An empty title is ignored. Otherwise the update request carries the session id, its
        // recent message and the new title. The local topic is changed and that row is refreshed
        // immediately, without waiting for the view model's request to finish.
        if (newTitle.isNotEmpty()) {
            val body = UpdateHistorySessionBody(
                bean.id,
                bean.recentMsg,
                newTitle
            )
            history.viewModel.updateHistorySession(body)
            bean.topic = newTitle
            history.listAdapter.notifyItemChanged(position)
        }
    }
}
