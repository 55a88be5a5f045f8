package app.paper.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * State of the AI assistant screen (AIDoctorActivity): the text heard by voice input so far.
 */
class AiDoctorViewModel : ViewModel() {
    @JvmField
    val voiceTextData = VoiceTextData()

    /** The current voice-input text; update replaces it. */
    class VoiceTextData {
        @JvmField
        val text = MutableLiveData<String>()

        fun update(value: String) {
            text.value = value
        }
    }
}
