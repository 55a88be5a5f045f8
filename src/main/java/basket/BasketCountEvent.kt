package basket

/** The basket count event under the name the page picker imports. */
typealias BasketCountEvent = app.login.model.BasketCountEvent
