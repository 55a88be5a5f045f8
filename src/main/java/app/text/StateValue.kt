package app.text

/** MutableState under the name its callers import it by. */
typealias StateValue<T> = androidx.compose.runtime.MutableState<T>
