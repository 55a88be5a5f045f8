package app.util8

/** GlideImageLoader under the name the first commit's files import it by. */
typealias GlideImageLoader = app.playback.GlideImageLoader
