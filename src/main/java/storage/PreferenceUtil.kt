package storage

/** PrefsHelper under the name its callers import it by. */
typealias PreferenceUtil = app.util8.PrefsHelper
