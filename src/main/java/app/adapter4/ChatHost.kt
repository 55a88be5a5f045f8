package app.adapter4

/** The question-type list under the name its count lambda (QuesCountFunction) is written against. */
typealias ChatHost = QuesTypeAdapter
