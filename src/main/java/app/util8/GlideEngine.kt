package app.util8

/** app.playback.GlideImageLoader's holder, under the name app.listeners' OpenGalleryAction imports. */
object GlideEngine {
    object InstanceHolder {
        val instance: app.playback.GlideImageLoader get() = app.playback.GlideImageLoader
    }
}
