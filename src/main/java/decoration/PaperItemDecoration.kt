package decoration

/** SpacingItemDecoration under the name the first commit's files import it by. */
typealias PaperItemDecoration = app.ui3.SpacingItemDecoration
