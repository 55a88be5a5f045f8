package OooOo

import androidx.compose.foundation.lazy.LazyItemScope

/** The scope of a lazy list's item, under the scrambled name SwipeDeleteContent's receiver imports. */
typealias OooOOOO_2 = LazyItemScope
