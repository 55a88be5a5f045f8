package lazylist

/** A lazy grid item's scope (the book's filter sheet is a grid) under the name the compiled labels take it by. */
typealias ListItemScope = androidx.compose.foundation.lazy.grid.LazyGridItemScope
