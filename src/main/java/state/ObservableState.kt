package state

/** MutableState under the name its callers import it by. */
typealias ObservableState<T> = androidx.compose.runtime.MutableState<T>
