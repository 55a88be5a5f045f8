package home

/** HomeworkListAdapter under the name the first commit's files import it by. */
typealias HomeworkListAdapter = app.adapter2.HomeworkListAdapter
