package events

/** BasketCountEvent under the name its callers import it by. */
typealias BasketCountEvent = app.login.model.BasketCountEvent
