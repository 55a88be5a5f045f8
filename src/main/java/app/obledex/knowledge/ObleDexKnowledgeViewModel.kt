package app.obledex.knowledge

import androidx.lifecycle.ViewModel
import app.compose.support.createMutableState

class ObleDexKnowledgeViewModel : ViewModel() {
    /**
     * The whole status object can be swapped by assigning status.value. getStatus() reads
     * whichever one is current.
     */
    val status = createMutableState(StuAnalysisKnowledgeStatus())
    val keyword = createMutableState("")
    val filterText = createMutableState("")
    val sortKey = createMutableState("")

    val hintText = createMutableState("")

    /**
     * Updates only keyword. filterText and sortKey stay as they are.
     */
    fun setKeyword(text: String) {
        keyword.value = text
    }

    fun getStatus(): StuAnalysisKnowledgeStatus {
        return status.value
    }

}
