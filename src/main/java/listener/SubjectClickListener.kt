package listener

/** ClickDispatcher under the name its callers import it by. */
typealias SubjectClickListener = app.ui.listener.ClickDispatcher
