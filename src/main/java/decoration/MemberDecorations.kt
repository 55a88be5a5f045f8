package decoration

/** The plan grids' spacing under the names the member pages use. */
typealias GridSpaceDecoration = app.ui3.SpacingItemDecoration

typealias GridItemDecoration = app.ui3.SpacingItemDecoration
