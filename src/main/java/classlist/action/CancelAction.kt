package classlist.action

/** NoOpAction under the name the first commit's files import it by. */
typealias CancelAction = classlist.action.NoOpAction
