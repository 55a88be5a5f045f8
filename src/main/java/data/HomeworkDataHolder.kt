package data

/** The reply list's holder, under the package the tab pages import it from. */
typealias HomeworkDataHolder = cache.HomeworkDataHolder
