/*
 * Gives app.util8.PrefsHelper a second name in this package.
 */
package prefs

typealias PrefsHelper = app.util8.PrefsHelper
