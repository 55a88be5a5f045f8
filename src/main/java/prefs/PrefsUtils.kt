package prefs

/** PrefsHelper under the name its callers import it by. */
typealias PrefsUtils = app.util8.PrefsHelper
