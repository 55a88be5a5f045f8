package image

import android.content.Context
import android.widget.ImageView
import app.playback.GlideImageLoader

/** Loads an image address into a view (Glide, through the app's GlideImageLoader). */
object ImageLoader {
    @JvmStatic
    fun load(context: Context, url: String?, imageView: ImageView) = GlideImageLoader.loadImage(context, url, imageView)
}
