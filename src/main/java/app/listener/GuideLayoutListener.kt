package app.listener

import android.view.View
import android.view.ViewTreeObserver
import app.util8.PrefsHelper
import com.callalio.main.R
import com.callalio.main.activity.MainActivity
import com.callalio.main.view.GuideLayout
import com.callalio.main.view.MainBottomTabView

class GuideLayoutListener (private val activity:MainActivity): ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // This defaults to true, so the guide shows until the flag is stored as false.
        val showGuideView =
            PrefsHelper.getBoolean2("SHOW_GUIDE_VIEW", true)
        if (showGuideView) {
            val guideLayout: GuideLayout =
                activity.findViewById(R.id.guide_layout)
            guideLayout.visibility = View.VISIBLE
            activity.showGuide()
        }
        val bottomTabView : MainBottomTabView ? = activity.findViewById(R.id.tab_ques_cart)
        val viewTreeObserver = bottomTabView?.viewTreeObserver
        // Removed after the first layout pass so the check runs once. This only works if the
        // listener was added to tab_ques_cart's observer.
        viewTreeObserver?.removeOnGlobalLayoutListener(this)
    }
}
