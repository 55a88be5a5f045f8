package dispatch

/** ClickDispatcher under the name the first commit's files import it by. */
typealias ClickDispatcher = app.ui.click.ClickDispatcher
