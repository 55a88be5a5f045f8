package app.homework.listeners

import app.network.RequestHelper
import com.callalio.homework.activity.MatchingStudentActivity

class MatchingStudentSubmitAction(
    val matchingActivity: MatchingStudentActivity,
    val studentId: String
) : () -> Any {
    override fun invoke(): Any {
        val activity = matchingActivity
        val viewModel = activity.viewModel
        // scanRecordId must hold an Int. A null or another type throws ClassCastException here,
        // before the null checks below.
        val scanRecordId = (matchingActivity.scanRecordId.value as Int).toString()
        val repository = viewModel.repository
        // If any link in the chain is null, the save is skipped. The result arrives through
        // saveCorrectionResultLiveData.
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
        return Unit
    }
}
