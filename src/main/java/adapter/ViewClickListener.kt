package adapter

/** ClickHandler under the name the month list imports it by. */
typealias ViewClickListener = app.ui.ClickHandler
