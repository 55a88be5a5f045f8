package app.adapter4

/** ChapterTreeAdapter under the name its callers import it by. */
typealias ChapterAdapter = app.adapter4.ChapterTreeAdapter
