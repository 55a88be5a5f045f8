package app.text

/** MutableState under the name the first commit's files import it by. */
typealias StateValue<T> = androidx.compose.runtime.MutableState<T>
