package statemodel

/** MutableState under the name its callers import it by. */
typealias MutableValue<T> = androidx.compose.runtime.MutableState<T>
