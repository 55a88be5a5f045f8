package app.homework.listeners

import app.network.RequestHelper
import com.callalio.homework.activity.HomeworkSelectAnswerSheetActivity

class SelectAnswerSheetSubmitAction(val selectSheetActivity: HomeworkSelectAnswerSheetActivity) : () -> Unit {
    override fun invoke() {
        val viewModel = selectSheetActivity.viewModel
        // Sends all pending names as one comma-joined string, e.g. ["a", "b"] becomes "a,b".
        val names = selectSheetActivity.pendingNames.joinToString(",")
        val repository = viewModel.repository
        // If any link in the chain is null, nothing is sent. The result arrives through
        // updateLiveData, which the screen observes.
        if (repository != null) {
            val liveData = viewModel.batchDeleteSheetsLiveData
            val apiService = repository.apiService
            if (apiService != null) {
                val observable = apiService.batchDeleteSheets(names)
                if (observable != null) {
                    RequestHelper.request(liveData, observable)
                }
            }
        }
    }

}
