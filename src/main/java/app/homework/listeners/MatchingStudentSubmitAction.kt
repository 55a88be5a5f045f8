package app.homework.listeners

import app.network.RequestHelper
import com.callalio.homework.activity.MatchingStudentActivity

class MatchingStudentSubmitAction(
    val matchingActivity: MatchingStudentActivity,
    val studentId: String
) : () -> Unit {
    override fun invoke() {
        val activity = matchingActivity
        val viewModel = activity.viewModel
        val scanRecordId = matchingActivity.scanRecordId.toString()
        val repository = viewModel.repository
        // If any link in the chain is null, the save is skipped. The result arrives through
        // saveLiveData, which the screen observes.
        if (repository != null) {
            val liveData = viewModel.saveCorrectionResultLiveData
            val apiService = repository.apiService
            if (apiService != null) {
                val observable = apiService.saveCorrectionResult(scanRecordId, studentId)
                if (observable != null) {
                    RequestHelper.request(liveData, observable)
                }
            }
        }
    }
}
