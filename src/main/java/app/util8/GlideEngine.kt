package app.util8

/** app.playback.GlideImageLoader's instance holder, under the name app.listeners' OpenGalleryAction imports. */
object GlideEngine {
    val InstanceHolder = app.playback.GlideImageLoader.InstanceHolder
}
