package OooOoO

/** LazyItemScope under the name the first commit's files import it by. */
typealias o00O0OO_2 = androidx.compose.foundation.lazy.LazyItemScope
