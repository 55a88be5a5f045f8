package OooOoO

/** LazyGridItemSpanScope under the name the first commit's files import it by. */
typealias oo0oOO0_2 = androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
