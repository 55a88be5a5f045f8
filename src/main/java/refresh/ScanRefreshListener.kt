package refresh

/** CallbackDispatcher under the name the homework scan list imports it by. */
typealias ScanRefreshListener = app.callback.CallbackDispatcher
