/*
 * Closes the question-area guide overlay on ChapterSelectQuesActivity.
 */
package app.paper.ui

import android.view.ViewGroup
import app.util8.PrefsHelper
import com.callalio.paper.activity.ChapterSelectQuesActivity

class DismissGuideViewAction(
    private val activity: ChapterSelectQuesActivity,
    private val container: ViewGroup
) : () -> Unit {
    /**
     * The flag is cleared and the guide view is removed from the given container. The activity's
     * own visibility and scroll-to-top handling is then restored. False is persisted under the
     * guide preference key.
     */
    override fun invoke() {
        activity.isGuideShown = false
        container.removeView(activity.guideView)
        activity.setGuideVisible(true)
        ChapterSelectQuesActivity.scrollToTopButton(activity)
        PrefsHelper.putBoolean("SHOW_QUES_AREA_GUIDE_VIEW", false)
    }
}
