package app.paper.ui

import com.callalio.paper.activity.AIDoctorActivity

/**
 * Receives what voice input heard: it is kept as the activity's voice text and handed to the
 * speech dialog (through the activity's QuesViewModel), where the user can edit and send it.
 */
class VoiceInputCallback(private val activity: AIDoctorActivity) : (String) -> Unit {
    override fun invoke(text: String) {
        activity.voiceText = text
        activity.getViewModel().voiceTextData.update(text)
        activity.inputText = text
        activity.questionViewModel.queryLiveData.value = text
    }
}
