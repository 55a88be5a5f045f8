/*
 * Closes the stage-test guide. It removes the guide view from its container, restyles a TextView
 * in the fragment on the ViewPager's current page, and stores false under
 * SHOW_QUES_AREA_GUIDE_VIEW.
 */
package app.paper.ui

import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.util8.PrefsHelper
import com.callalio.paper.activity.PaperSelectQuesActivity
import com.callalio.paper.view.StageTestGuideView
import floatstate.ClickStateHolder

class StageTestGuideDismissAction(
    private val container: ViewGroup,
    private val guideView: StageTestGuideView,
    private val activity: PaperSelectQuesActivity,
) : () -> Unit {
    override fun invoke() {
        container.removeView(guideView)
        val currentPosition = (activity.findCachedView(2131299126) as ViewPager).currentItem
        // Asks the adapter for the item at the current position. The cast throws if the adapter is
        // null or the item is not a Fragment.
        val fragment = (activity.findCachedView(2131299126) as ViewPager).adapter?.instantiateItem(
            activity.findCachedView(2131299126) as ViewPager,
            currentPosition,
        ) as Fragment
        // fragment.view is null until the fragment's view exists, and in that case the text color
        // and drawable changes are skipped.
        val checkBox = fragment.view?.findViewById<TextView>(2131298748)
        checkBox?.setTextColor(activity.getResources().getColor(2131099818))
        checkBox?.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            activity.getResources().getDrawable(2131231884),
            null,
        )
        PrefsHelper.putBoolean2("SHOW_QUES_AREA_GUIDE_VIEW", false)
        // The page's float button, hidden while the guide showed, comes back.
        ClickStateHolder.setFloatButtonVisible(
            true,
            activity.getPageTag(),
            true,
        )
    }
}
