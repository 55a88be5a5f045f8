/*
 * When invoked, it passes its stored mutable knowledge list to onSelected, serving as a ready-made
 * Function0 callback.
 */
package app.obledex.knowledge

import com.callalio.paper.bean.Knowledge

class KnowledgeListCallback(
    private val onSelected: (MutableList<Knowledge>) -> Unit,
    private val knowledgeList: MutableList<Knowledge>
): Function0<Unit> {
    override fun invoke() {
        onSelected.invoke(knowledgeList)
    }
}
