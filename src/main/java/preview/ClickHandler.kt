package preview

/** ClickHandler under the name its callers import it by. */
typealias ClickHandler = app.ui.clicks.ClickHandler
