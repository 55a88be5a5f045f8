package tools

/** PrefsHelper under the name the page picker calls it by. */
typealias SpUtil = app.util8.PrefsHelper
