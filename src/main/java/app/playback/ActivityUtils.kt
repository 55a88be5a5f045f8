package app.playback

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.FragmentActivity

object ActivityUtils {
    /** The activity a context stands for, through any ContextWrappers; null when there is none. */
    @JvmStatic
    fun findActivity(context: Context?): Activity? {
        var current = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }

    /** The FragmentActivity that [context] is or wraps, or null when it wraps none. */
    @JvmStatic
    fun findFragmentActivity(context: Context?): FragmentActivity? = findActivity(context) as? FragmentActivity
}
