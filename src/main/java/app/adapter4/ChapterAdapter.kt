package app.adapter4

/** ChapterTreeAdapter under the name the first commit's files import it by. */
typealias ChapterAdapter = app.adapter4.ChapterTreeAdapter
