package app.util8

/** GlideImageLoader under the name its callers import it by. */
typealias GlideImageLoader = app.playback.GlideImageLoader
