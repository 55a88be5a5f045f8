package utils

import android.content.Context
import app.playback.GlideImageLoader

/** GlideImageLoader's request manager under the name the page picker calls. */
object GlideHelper {
    @JvmStatic
    fun with(context: Context?) = GlideImageLoader.getRequestManager(context)
}

/** Loads an image address into a view with the app's Glide options (GlideImageLoader's). */
object ImageLoader {
    @JvmStatic
    fun load(context: Context, url: String?, imageView: android.widget.ImageView) = GlideImageLoader.loadImage(context, url, imageView)
}
