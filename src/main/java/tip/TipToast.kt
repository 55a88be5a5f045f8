package tip

import android.app.Activity
import android.widget.Toast

/**
 * A short tip over [activity]: [make] builds it, [show] shows [text] for [duration] ms (as a toast, long
 * from 2000 ms on). [state] is 0 once the activity is finishing (nothing to show it over), else 1.
 */
class TipToast private constructor(private val activity: Activity, private val text: String, val type: Int) {
    var duration = 0

    val state: Int
        get() = if (activity.isFinishing || activity.isDestroyed) 0 else 1

    fun show() {
        Toast.makeText(activity, text, if (duration >= 2000) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }

    companion object {
        fun make(activity: Activity, text: String, type: Int) = TipToast(activity, text, type)
    }
}
