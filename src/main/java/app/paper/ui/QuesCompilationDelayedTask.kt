/*
 * Waits 500 ms in a coroutine, then runs an OooO0o_2 task built from the activity on the UI
 * thread.
 */
package app.paper.ui

import com.callalio.paper.activity.QuesCompilationActivity
import kotlinx.coroutines.delay

class QuesCompilationDelayedTask(private val activity: QuesCompilationActivity) {
    suspend operator fun invoke() {
        delay(500L)
        activity.runOnUiThread(androidx.activity.OooO0o_2(activity, 16))
    }
}
