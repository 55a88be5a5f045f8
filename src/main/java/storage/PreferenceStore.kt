package storage

/** PrefsHelper under the name its callers import it by. */
typealias PreferenceStore = app.util8.PrefsHelper
