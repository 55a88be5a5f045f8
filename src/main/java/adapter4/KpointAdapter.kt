package adapter4

/** KnowledgeTreeListAdapter under the name its callers import it by. */
typealias KpointAdapter = app.adapter4.KnowledgeTreeListAdapter
