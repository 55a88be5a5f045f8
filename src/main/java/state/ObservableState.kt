package state

/** MutableState under the name the first commit's files import it by. */
typealias ObservableState<T> = androidx.compose.runtime.MutableState<T>
