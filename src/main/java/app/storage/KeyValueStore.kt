package app.storage

/** PrefsHelper under the name its callers import it by. */
typealias KeyValueStore = app.util8.PrefsHelper
