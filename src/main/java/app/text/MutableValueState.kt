package app.text

/** A value whose changes Compose observes (its mutable state). */
typealias MutableValueState<T> = androidx.compose.runtime.MutableState<T>

/** The same state under the name the bank's and the book's pieces import. */
typealias MutableIntState<T> = androidx.compose.runtime.MutableState<T>

typealias StateHolder<T> = androidx.compose.runtime.MutableState<T>

typealias MutableState<T> = androidx.compose.runtime.MutableState<T>
