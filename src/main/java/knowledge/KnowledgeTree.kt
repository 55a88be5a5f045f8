package knowledge

import com.callalio.common.bean.KnowledgeBean

/** Knowledge points as a tree: a point's path is the ids of its ancestors from the root down. */
object KnowledgeTree {
    /**
     * Fills [knowledge]'s path, and its ancestors' first, from [map] (by id). A root (pid 0) and a
     * point whose parent is not in the map keep their path.
     */
    @JvmStatic
    fun attachParents(knowledge: KnowledgeBean, map: Map<Int, KnowledgeBean>) {
        if (knowledge.pid == 0) return
        val parent = map[knowledge.pid] ?: return
        attachParents(parent, map)
        knowledge.path = parent.path + knowledge.pid
    }
}
