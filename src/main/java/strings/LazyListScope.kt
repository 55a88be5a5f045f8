package strings

/** A lazy list's scope under the name the bank's filter row takes it by. */
typealias LazyListScope = androidx.compose.foundation.lazy.LazyListScope
