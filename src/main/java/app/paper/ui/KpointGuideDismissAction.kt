/*
 * Hides the question-area guide view, brings back the bottom bar, shows the floating guide, and
 * saves a false flag under SHOW_QUES_AREA_GUIDE_VIEW.
 */
package app.paper.ui

import android.view.ViewGroup
import app.util8.PrefsHelper
import com.callalio.paper.activity.KpointSelectQuesActivity

// 关闭选题区指引: 移除指引视图并记录不再显示.
class KpointGuideDismissAction(
    private val activity: KpointSelectQuesActivity,
    private val container: ViewGroup
) : () -> Unit {
    override fun invoke() {
        activity.showGuide = false
        container.removeView(activity.guideView)
        activity.setBottomVisible(true)
        activity.showFloatGuide()
        PrefsHelper.putBoolean2("SHOW_QUES_AREA_GUIDE_VIEW", false)
    }
}
