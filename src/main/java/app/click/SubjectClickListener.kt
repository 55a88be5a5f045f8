package app.click

/** ClickDispatcher under the name the first commit's files import it by. */
typealias SubjectClickListener = app.ui.listener.ClickDispatcher
