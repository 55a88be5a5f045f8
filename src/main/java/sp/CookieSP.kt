package sp

/** The app's key/value store (PrefsHelper) under the name the elite album reads it by. */
typealias CookieSP = app.util8.PrefsHelper
