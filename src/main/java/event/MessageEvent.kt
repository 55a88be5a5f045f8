package event

/** The event the online test list refreshes on, under the name its poster imports. */
typealias MessageEvent = event.LoginSuccessEvent
