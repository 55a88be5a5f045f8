package util

/** The app's preferences and screen sizes under the names the online-homework pages import. */
typealias IdConfig = app.util8.PrefsHelper
typealias MMKVUtils = app.util8.PrefsHelper
typealias ScreenUtils = app.util8.DensityUtil
