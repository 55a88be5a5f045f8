package event

/** The main page's tab switch event (IntHolder) under the name its callers import. */
typealias MainPageEvent = app.login.model.IntHolder
