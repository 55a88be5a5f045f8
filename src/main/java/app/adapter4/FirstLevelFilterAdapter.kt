package app.adapter4

/** FilterColorResAdapter under the name the first commit's files import it by. */
typealias FirstLevelFilterAdapter = app.adapter4.FilterColorResAdapter
