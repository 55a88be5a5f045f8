package statemodel

/** MutableState under the name the first commit's files import it by. */
typealias MutableValue<T> = androidx.compose.runtime.MutableState<T>
