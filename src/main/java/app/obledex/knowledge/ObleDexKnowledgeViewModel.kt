package app.obledex.knowledge

import android.content.Context
import androidx.lifecycle.ViewModel
import app.compose.support.createMutableState
import com.callalio.paper.bean.Knowledge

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

    /** The status, the keyword message and the two codes under the names the screens read them by. */
    fun getKnowledgeState(): StuAnalysisKnowledgeStatus = getStatus()
    val uiState: StuAnalysisKnowledgeStatus get() = getStatus()
    val text get() = keyword
    val gradeStageCode get() = filterText
    val subjectCode get() = hintText

    /** A message for the teacher, shown as the screen's dialog. */
    fun showMessage(text: String) = setKeyword(text)

    /** The points picked in the sheet replace the ones being trained. */
    fun updateKnowledges(list: List<Knowledge>) {
        getStatus().showList.clear()
        getStatus().showList.addAll(list)
    }

    /** Opens the training for the shown points, or leaves a message in keyword. */
    fun submitKnowledges(context: Context) = StartTrainingAction(this, context).invoke()

}
