package strings

/** A lazy list item's scope under the name the compiled item lambdas take it by. */
typealias ItemModifier = androidx.compose.foundation.lazy.LazyItemScope
