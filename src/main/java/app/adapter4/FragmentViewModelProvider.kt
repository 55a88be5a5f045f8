package app.adapter4

/** KnowledgeTreeListAdapter under the name the first commit's files import it by. */
typealias FragmentViewModelProvider = app.adapter4.KnowledgeTreeListAdapter
