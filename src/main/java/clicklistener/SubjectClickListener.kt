package clicklistener

/** ClickDispatcher under the name the history paper list imports it by. */
typealias SubjectClickListener = app.ui.listener.ClickDispatcher
