package util

/** PrefsHelper under the names main's subject switch and WeChat dialogs import. */
typealias SpUtil = app.util8.PrefsHelper
typealias SharedPrefsUtil = app.util8.PrefsHelper
