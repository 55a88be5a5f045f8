package app.storage

/** PrefsHelper under the name the first commit's files import it by. */
typealias KeyValueStore = app.util8.PrefsHelper
