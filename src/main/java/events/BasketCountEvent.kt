package events

/** BasketCountEvent under the name the first commit's files import it by. */
typealias BasketCountEvent = app.login.model.BasketCountEvent
