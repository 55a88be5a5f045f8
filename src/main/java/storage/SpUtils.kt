package storage

/** PrefsHelper under the name the search record page reads the preferences by. */
typealias SpUtils = app.util8.PrefsHelper
