package events

/** BasketCountEvent under the name the first commit's files import it by. */
typealias BasketChangeEvent = app.login.model.BasketCountEvent
