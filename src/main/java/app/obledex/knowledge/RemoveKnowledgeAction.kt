/*
 * Deletes one knowledge item from both the list and the selection set; an item missing from either
 * is skipped there.
 */
package app.obledex.knowledge

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.callalio.paper.bean.Knowledge

internal class RemoveKnowledgeAction(
    private val knowledgeList: MutableList<Knowledge>,
    private val knowledge: Knowledge,
    private val selectedSet: SnapshotStateList<Knowledge>,
) : () -> Unit {
    override fun invoke() {
        knowledgeList.remove(knowledge)
        selectedSet.remove(knowledge)
    }
}
