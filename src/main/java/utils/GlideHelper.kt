package utils

import android.content.Context
import app.playback.GlideImageLoader

/** GlideImageLoader's request manager under the name the page picker calls. */
object GlideHelper {
    @JvmStatic
    fun with(context: Context?) = GlideImageLoader.getRequestManager(context)
}
