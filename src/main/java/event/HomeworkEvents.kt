package event

/** The marking page posts it once its marks are in; the reply list reloads on it. */
typealias RefreshEvent = app.login.model.RefreshEvent
typealias RefreshHomeworkEvent = app.login.model.RefreshEvent

/** The publish page's news that an online homework went out; the main page's tab switch (the homework tab, 2). */
class HomeTabEvent
typealias HomeTabEventWithIndex = app.login.model.IntHolder
