package app.runtime

/** MutableState under the name the first commit's files import it by. */
typealias ValueHolder<T> = androidx.compose.runtime.MutableState<T>
