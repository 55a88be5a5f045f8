/*
 * Predicate that keeps dialogue records whose itemType is 0 or 1.
 */
package app.paper.ui

import com.callalio.paper.bean.aidoctor.DialogueRecordingBean

object ItemTypeFilter : (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean {
        // Null or non-DialogueRecordingBean items make this cast throw.
        item as DialogueRecordingBean
        return item.itemType == 0 || item.itemType == 1
    }
}
