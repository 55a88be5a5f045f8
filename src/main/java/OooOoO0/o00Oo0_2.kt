package OooOoO0

/** LazyItemScope under the name the first commit's files import it by. */
typealias o00Oo0_2 = androidx.compose.foundation.lazy.LazyItemScope
