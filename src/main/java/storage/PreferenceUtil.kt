package storage

/** PrefsHelper under the name the first commit's files import it by. */
typealias PreferenceUtil = app.util8.PrefsHelper
