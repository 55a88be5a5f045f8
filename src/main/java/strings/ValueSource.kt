package strings

/** A lazy list's state as the bank's derived reads take it (LazyValueInvoker). */
typealias ValueSource = androidx.compose.foundation.lazy.LazyListState
