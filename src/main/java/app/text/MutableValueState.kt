package app.text

/** A value whose changes Compose observes (its mutable state). */
typealias MutableValueState<T> = androidx.compose.runtime.MutableState<T>

typealias StateHolder<T> = androidx.compose.runtime.MutableState<T>

typealias MutableState<T> = androidx.compose.runtime.MutableState<T>
