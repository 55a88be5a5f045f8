package storage

/** PrefsHelper under the name the first commit's files import it by. */
typealias PreferenceStore = app.util8.PrefsHelper
