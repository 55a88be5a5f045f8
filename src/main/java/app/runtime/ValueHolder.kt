package app.runtime

/** MutableState under the name its callers import it by. */
typealias ValueHolder<T> = androidx.compose.runtime.MutableState<T>
