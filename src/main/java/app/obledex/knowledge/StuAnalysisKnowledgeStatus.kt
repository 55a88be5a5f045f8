package app.obledex.knowledge

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import app.compose.support.createMutableState
import com.callalio.paper.bean.Knowledge

/**
 * Holds state holders rather than plain values, so copy() shares the same lists and states.
 * tabIndex starts at 0 and perQuesCount at 1.
 */
data class StuAnalysisKnowledgeStatus(
    val knowledgeList: MutableList<Knowledge> = mutableStateListOf(),
    val selectedKnowledgeList: MutableList<Knowledge> = mutableStateListOf(),
    // the points being trained (the screen starts with the first five)
    val showList: MutableList<Knowledge> = mutableStateListOf(),
    val tabIndex: MutableState<Int> = createMutableState(0),
    val perQuesCount: MutableState<Int> = createMutableState(1),
) {
    /** showList under the name the knowledge screen reads it by. */
    val knowledges: MutableList<Knowledge> get() = showList
}

/** The status's lists and count through its state holder, as StartTrainingAction and KnowledgeListUpdater read them. */
val MutableState<StuAnalysisKnowledgeStatus>.knowledges get() = value.showList
val MutableState<StuAnalysisKnowledgeStatus>.questionCount get() = value.perQuesCount
val MutableState<StuAnalysisKnowledgeStatus>.knowledgeList get() = value.knowledgeList
