package app.imageload

/** Coil's image loader, which LocalImageLoader provides. */
typealias ImageLoader = coil.ImageLoader
