package app.lazylist

/** A lazy list item's scope under the name the compiled rows take it by. */
typealias LazyItemScope = androidx.compose.foundation.lazy.LazyItemScope
