package prefs

/** PrefsHelper under the name the first commit's files import it by. */
typealias PrefsUtils = app.util8.PrefsHelper
