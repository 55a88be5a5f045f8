package onclick

/** ClickDispatcher under the name the first commit's files import it by. */
typealias ViewClickDispatcher = app.ui.listener.ClickDispatcher
