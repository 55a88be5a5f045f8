package model

/** The basket event (count, then subject) under the name the parallel paper page subscribes to it by. */
typealias SubjectBasketEvent = app.login.model.IntRange
