package lazy

// Compose's lazy-list types under the names the entrance-exam pieces take them by.

typealias LazyItemScope = androidx.compose.foundation.lazy.LazyItemScope

typealias LazyListScope = androidx.compose.foundation.lazy.LazyListScope

typealias LazyListState = androidx.compose.foundation.lazy.LazyListState
