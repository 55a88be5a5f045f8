package OooOoO

import androidx.compose.foundation.lazy.LazyItemScope

/** The lazy list's item scope under the scrambled name the filter rows take it by. */
typealias o00Oo0_2 = LazyItemScope
