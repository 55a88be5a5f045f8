/*
 * Pushes the activity's current input text into the question view model's query LiveData.
 */
package app.paper.ui

import com.callalio.paper.activity.AIDoctorActivity

class NewCoroutineTask(private val activity: AIDoctorActivity) {
    suspend operator fun invoke() {
        // LiveData's value setter must run on the main thread. Nothing here suspends.
        activity.questionViewModel.queryLiveData.value = activity.inputText
    }
}
