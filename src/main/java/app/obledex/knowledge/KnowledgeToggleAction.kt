/*
 * Calls onToggle with true when knowledge's id is absent from selectedKnowledgeList, and with
 * false when it is already there.
 */
package app.obledex.knowledge

import com.callalio.paper.bean.Knowledge

class KnowledgeToggleAction(
    private val onToggle: (Knowledge, Boolean) -> Unit,
    private val knowledge: Knowledge,
    private val selectedKnowledgeList: List<Knowledge>
): Function0<Unit> {
    override fun invoke() {
        val isSelected = selectedKnowledgeList.find { it.id == knowledge.id }
        onToggle.invoke(knowledge, isSelected == null)
    }
}
