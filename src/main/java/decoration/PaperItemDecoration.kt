package decoration

/** SpacingItemDecoration under the name its callers import it by. */
typealias PaperItemDecoration = app.ui3.SpacingItemDecoration
