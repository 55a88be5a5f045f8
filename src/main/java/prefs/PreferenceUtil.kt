package prefs

/** The app's stored settings under the name its callers import. */
typealias PreferenceUtil = app.util8.PrefsHelper
