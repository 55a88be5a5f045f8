package util

import androidx.fragment.app.Fragment
import app.playback.GlideImageLoader
import com.bumptech.glide.RequestManager

/** GlideImageLoader's request manager under the name the member page loads its avatar by. */
object GlideUtil {
    @JvmStatic
    fun getRequestManager(fragment: Fragment): RequestManager? = GlideImageLoader.getRequestManager(fragment.context)
}
