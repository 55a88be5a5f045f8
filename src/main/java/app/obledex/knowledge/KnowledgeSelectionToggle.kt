/*
 * Keeps a selection list in step with a checkbox: checked adds the item, unchecked removes it.
 */
package app.obledex.knowledge

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.callalio.paper.bean.Knowledge

internal class KnowledgeSelectionToggle(
    private val selectedKnowledges: SnapshotStateList<Knowledge>,
) : (Knowledge, Boolean) -> Unit {
    override fun invoke(knowledge: Knowledge, isChecked: Boolean) {
        // Adding does not check for an existing entry, and removing drops only the first equal
        // item.
        if (isChecked) selectedKnowledges.add(knowledge)
        else selectedKnowledges.remove(knowledge)
    }
}
