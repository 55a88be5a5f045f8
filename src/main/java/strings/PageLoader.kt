package strings

import androidx.compose.foundation.lazy.LazyListState

/** A lazy list's state as the bank's paper reload takes it. */
typealias PageLoader = LazyListState
