package preference

/** The app's preferences under the name ExclusiveMemberFragment imports. */
typealias SpUtils = app.util8.PrefsHelper
