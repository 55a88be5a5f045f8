package app.playback

import android.content.Context

/** GlideImageLoader's request manager, under the name the second image loader reaches it by. */
object GlideProvider {
    object Companion {
        @JvmStatic
        fun requestManager(context: Context?) = GlideImageLoader.getRequestManager(context)
    }
}
