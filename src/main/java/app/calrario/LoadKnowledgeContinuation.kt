/*
 * Collects chapters for a subject from the repository and either rebuilds the tree around one root
 * or attaches loaded chapters below an existing node. Every emission and any error clear
 * editability and loading before anything else. A blank parentId replaces the whole tree with the
 * root; otherwise the target node's children are replaced, and the first tree entry is swapped for
 * a copy so observers see a change.
 */
package app.calrario

import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.kt.ChapterBean
import kotlinx.coroutines.flow.catch

/**
 * IndividualChapterViewModel.loadKnowledge: with a blank [parentId] the root chapter and its
 * children are loaded, otherwise the loaded chapters are attached below the chapter [parentId].
 */
suspend fun IndividualChapterViewModel.loadKnowledge(subjectId: Int, parentId: String?) {
    repository.getKnowledge(subjectId.toString(), parentId)
        .catch {
            // On error only these two flags change; the chapter tree keeps its previous contents.
            this@loadKnowledge.isEditable.value = false
            this@loadKnowledge.versionState.loading.value = false
        }
        .collect { bean: RetrofitBaseBean<List<ChapterBean>?> ->
            this@loadKnowledge.isEditable.value = false
            this@loadKnowledge.versionState.loading.value = false
            // A null data field ends this emission with the flags already reset and the tree
            // untouched.
            val list = bean.data ?: return@collect
            // Each loaded chapter starts with an empty child list so a later load below it has a
            // list to fill.
            list.forEach { c -> c.children = ArrayList() }
            if (parentId.isNullOrBlank()) {
                // If no chapter has pid "0", nothing below runs and the tree stays as it was.
                val root = list.firstOrNull { c -> c.pid == "0" }
                if (root != null) {
                    this@loadKnowledge.versionState.selectedId.value = root.id
                    setChapterTitle(root.name)
                    this@loadKnowledge.focusedChapter.value = root
                    root.expand = true
                    root.children = ArrayList()
                    // All non-root chapters go directly under root, whatever their own pid:
                    // loading [A(pid 0), B(pid A), C(pid B)] gives A with children B and C; any
                    // further pid "0" chapters are dropped.
                    val children = list.filter { c -> c.pid != "0" }
                    children.forEach { c -> c.parentNode = root }
                    root.children!!.addAll(children)
                    this@loadKnowledge.versionState.chapters.clear()
                    this@loadKnowledge.versionState.chapters.add(root)
                }
            } else {
                // When no node matches parentId, target is null, nothing is attached, yet the
                // refresh below still runs.
                val target = this@loadKnowledge.findChapterById(this@loadKnowledge.versionState.chapters, parentId)
                list.forEach { c -> c.parentNode = target }
                target?.children = ArrayList()
                target?.children?.addAll(list)
                // allChapters grows only when it already holds the parent.
                val exists = this@loadKnowledge.versionState.allChapters.any { c -> c.id == parentId }
                if (exists) {
                    this@loadKnowledge.versionState.allChapters.addAll(list)
                }
                // Children changed in place do not replace any list element, so the first entry is
                // replaced by a copy with a higher updateFlag.
                val r0 = this@loadKnowledge.versionState.chapters[0]
                this@loadKnowledge.versionState.chapters[0] = r0.copy(updateFlag = r0.updateFlag + 1)
            }
        }
}
