package event

/** A question's collect state changed (its id and whether it is collected). */
typealias QuesCollectEvent = app.login.model.QuestionSelection

/** The question basket's count of a subject changed. */
typealias BasketCountEvent = app.login.model.BasketCountEvent

/** A sign-in or sign-out happened. */
typealias LoginEvent = app.login.model.FlagState

/** A question went into the basket (isAdded) or out of it. */
typealias AddToBasketEvent = app.login.model.ToggleState
