package event

/** DiffCountHolder (the edited type list, posted back to the paper settings page) under the name that page subscribes to. */
typealias RefreshKnowledgeEvent = holder.DiffCountHolder
