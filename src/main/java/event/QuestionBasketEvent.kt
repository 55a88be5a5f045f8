package event

/** The basket-count event (count, subjectId) under the name the knowledge-point list posts and takes it by. */
typealias QuestionBasketEvent = app.login.model.BasketCountEvent
