package home

/** HomeworkListAdapter under the name its callers import it by. */
typealias HomeworkListAdapter = app.adapter2.HomeworkListAdapter
