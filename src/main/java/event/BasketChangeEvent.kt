package event

/** BasketCountEvent under the name its callers import it by. */
typealias BasketChangeEvent = app.login.model.BasketCountEvent
