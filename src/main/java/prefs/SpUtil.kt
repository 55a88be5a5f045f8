package prefs

/** The app's preferences under the name the member screen imports. */
typealias SpUtil = app.util8.PrefsHelper
