package classlist.action

/** NoOpAction under the name its callers import it by. */
typealias CancelAction = classlist.action.NoOpAction
