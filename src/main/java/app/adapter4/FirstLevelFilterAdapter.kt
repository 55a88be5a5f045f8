package app.adapter4

/** FilterColorResAdapter under the name its callers import it by. */
typealias FirstLevelFilterAdapter = app.adapter4.FilterColorResAdapter
