package OooOoO0

import androidx.compose.foundation.lazy.LazyListState

/** A lazy list's state under the scrambled name the entrance-exam pieces take it by. */
typealias o000OOo0 = LazyListState
