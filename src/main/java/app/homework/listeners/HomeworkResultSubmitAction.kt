/*
 * Builds a delete request for the activity's homeworkId and passes it, together with the view
 * model's actionLiveData, to RequestHelper.request.
 */
package app.homework.listeners

import app.network.RequestHelper
import com.callalio.homework.activity.HomeworkResultActivity

/**
 * Deletes this homework. The result arrives through actionLiveData, not through the return
 * value.
 */
class HomeworkResultSubmitAction(val resultActivity: HomeworkResultActivity) : () -> Unit {
    override fun invoke() {
        val viewModel = resultActivity.viewModel
        val homeworkId = resultActivity.homeworkId
        val repository = viewModel.repository
        // If the repository, its apiService or the returned observable is null, no request is sent
        // and nothing is posted.
        if (repository != null) {
            val liveData = viewModel.actionLiveData
            val apiService = repository.apiService
            if (apiService != null) {
                val observable = apiService.deleteHomework(homeworkId)
                if (observable != null) {
                    RequestHelper.request(liveData, observable)
                }
            }
        }
    }
}
