package dispatch

/** ClickDispatcher under the name its callers import it by. */
typealias ClickDispatcher = app.ui.click.ClickDispatcher
