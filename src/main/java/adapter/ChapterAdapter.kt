package adapter

/** ChapterTreeAdapter under the name the set-chapter page imports it by. */
typealias ChapterAdapter = app.adapter4.ChapterTreeAdapter
