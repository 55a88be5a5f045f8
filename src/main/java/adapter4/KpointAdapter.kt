package adapter4

/** KnowledgeTreeListAdapter under the name the first commit's files import it by. */
typealias KpointAdapter = app.adapter4.KnowledgeTreeListAdapter
