package util

/** PrefsHelper under the name its callers import. */
typealias SpUtils = app.util8.PrefsHelper
