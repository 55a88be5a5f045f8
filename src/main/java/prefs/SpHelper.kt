package prefs

/** The app's preferences under the name the archive screen gives them. */
typealias SpHelper = app.util8.PrefsHelper
