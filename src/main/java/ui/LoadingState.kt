package ui

/** A loading flag held as compose state, as the knowledge list's loading actions take it. */
internal typealias LoadingState = androidx.compose.runtime.MutableState<Boolean>
