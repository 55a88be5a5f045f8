package activities

import android.app.Activity
import java.lang.ref.WeakReference

/** The activity last resumed (set by BaseApplication's lifecycle callbacks). */
object ActivityHolder {
    @JvmField
    var activityRef: WeakReference<Activity>? = null
}
