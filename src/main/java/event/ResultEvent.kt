package event

/** The one-text event bus message under the name the application's check result posts it by. */
typealias ResultEvent = EventMessage
