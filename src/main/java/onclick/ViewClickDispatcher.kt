package onclick

/** ClickDispatcher under the name its callers import it by. */
typealias ViewClickDispatcher = app.ui.listener.ClickDispatcher
