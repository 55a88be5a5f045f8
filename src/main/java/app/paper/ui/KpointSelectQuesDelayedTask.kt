/*
 * Waits 500 ms inside a coroutine, then runs a PostedScreenTask built from the activity on its UI
 * thread.
 */
package app.paper.ui

import com.callalio.paper.activity.KpointSelectQuesActivity
import kotlinx.coroutines.delay

class KpointSelectQuesDelayedTask(private val activity: KpointSelectQuesActivity) {
    suspend operator fun invoke() {
        delay(500L)
        activity.runOnUiThread(androidx.appcompat.widget.PostedScreenTask(activity, 9))
    }
}
