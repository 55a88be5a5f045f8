package androidx.appcompat.widget

import android.graphics.Rect
import android.view.View
import com.callalio.common.view.CustomVideoView
import com.callalio.paper.activity.DownloadSettingsActivity
import com.callalio.paper.activity.KpointSelectQuesActivity
import runnables.FloatGuideRunnable

/**
 * The screens' posted tasks, one class for several screens, chosen by kind: 5 hides the
 * video player's bars (its start button stays as the player's state set it, the bottom progress shows
 * unless the player is tiny), 6 brings
 * the download settings' opened section (2131297288) into view, 9 shows the knowledge-point
 * screen's basket float (runnables.FloatGuideRunnable, kind 9), 10 shows the paper list's basket float again
 * (androidx.activity.OooO0o_2 kind 15).
 */
class PostedScreenTask(private val owner: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            5 -> (owner as CustomVideoView).run {
                bottomContainer.visibility = View.INVISIBLE
                topContainer.visibility = View.INVISIBLE
                if (screen != 2) bottomProgressBar.visibility = View.VISIBLE
            }
            6 -> (owner as DownloadSettingsActivity).findCachedViewById(2131297288)?.let {
                it.requestRectangleOnScreen(Rect(0, 0, it.width, it.height))
            }
            9 -> FloatGuideRunnable(owner as KpointSelectQuesActivity, 9).run()
            10 -> androidx.activity.OooO0o_2(owner, 15).run()
        }
    }
}
