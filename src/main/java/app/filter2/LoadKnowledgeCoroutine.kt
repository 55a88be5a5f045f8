/*
 * Fetches knowledge entries for the current subject and merges them into
 * filterStatus.knowledgeList. Given a chapter and a non-empty list, the results become that
 * chapter's children. Otherwise the list is rebuilt with root entries at the top and the others
 * nested under them. Flow errors are swallowed, leaving the list unchanged.
 */
package app.filter2

import com.callalio.common.bean.kt.WrongQuesChapterBean
import kotlinx.coroutines.flow.catch

suspend fun WrongQuesViewModel.LoadKnowledgeCoroutine(chapter: WrongQuesChapterBean?) {
    val map = buildFilterParams()
    map.let {
        // A null chapter adds no knowledgeId, so only the filter params are sent.
        chapter?.let { ch -> it["knowledgeId"] = ch.id }
    }
    paperService.loadWrongQuesKnowledge(
        subjectId.toString(), map
    ).catch {
        // Errors are ignored
    }.collect { result ->
        if (result.data != null) {
            val knowledgeList = filterStatus.knowledgeList
            if (knowledgeList.isNotEmpty() && chapter != null) {
                // Find the target chapter in the tree and set its children
                val target = findChapterById(chapter.id, knowledgeList)
                if (target != null) {
                    target.children = result.data
                    // Refill the list with its own items
                    val updated = ArrayList(knowledgeList)
                    knowledgeList.clear()
                    knowledgeList.addAll(updated)
                }
            } else {
                // Rebuild the list: root items first, then attach the others to their parents
                knowledgeList.clear()
                result.data?.forEach { ch ->
                    if (ch.pid == 0) {
                        // Every root is expanded and selected, so with several roots
                        // selectedKnowledge ends on the last one.
                        ch.isExpand = true
                        ch.isSelected = true
                        filterStatus.selectedKnowledge.value = ch
                        knowledgeList.add(ch)
                    }
                }
                result.data?.forEach { ch ->
                    if (ch.pid != 0) {
                        // Parents are sought only among roots, matching id text against pid, e.g.
                        // pid 5 matches id "5".
                        val parent = knowledgeList.find { it.id == ch.pid.toString() }
                        // An empty or null children list becomes an ArrayList so the add below
                        // succeeds.
                        if (parent != null && parent.children.isNullOrEmpty())
                            parent.children = arrayListOf()
                        (parent?.children as ArrayList<WrongQuesChapterBean>?)?.add(ch)
                    }
                }
            }
        }
    }
}
