package event

/** The selected knowledge points and the question index they are for, under the name its senders import. */
typealias KnowledgeSelectEvent = app.bean.KnowledgeNodeIndex
