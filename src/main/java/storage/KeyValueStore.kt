package storage

/** The app's key/value store (app.util8.PrefsHelper) under the name the question card reads its template by. */
typealias KeyValueStore = app.util8.PrefsHelper
