package ui

/** app.ui.ClickHandler, under the name the answer sheet list imports. */
typealias ClickHandler = app.ui.ClickHandler
