package event

/** The basket count event under the name EliteDetailActivity imports it by. */
typealias FavoriteQuesEvent = app.login.model.BasketCountEvent
