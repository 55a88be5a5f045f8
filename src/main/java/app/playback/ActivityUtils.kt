package app.playback

import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.FragmentActivity

object ActivityUtils {
    /** The FragmentActivity that [context] is or wraps, or null when it wraps none. */
    @JvmStatic
    fun findFragmentActivity(context: Context?): FragmentActivity? {
        var c = context
        while (c is ContextWrapper) {
            if (c is FragmentActivity) return c
            c = c.baseContext
        }
        return null
    }
}
