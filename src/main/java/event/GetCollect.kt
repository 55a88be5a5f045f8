package event

/** BasketCountEvent under the name the question compilation page imports it by. */
typealias GetCollect = app.login.model.BasketCountEvent
