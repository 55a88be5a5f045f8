package ui

/** An event that a screen hands to its handler (NoOpConsumer drops them). */
interface UiEvent
