package preview

/** ClickHandler under the name the first commit's files import it by. */
typealias ClickHandler = app.ui.clicks.ClickHandler
