/*
 * Runs once, after a layout pass of the fragment's tab layout. It unregisters itself, stores false
 * under SHOW_ENGLISH_GUIDE_VIEW, and posts a UiActionRunnable on the fifth tab's view 100 ms
 * later.
 */
package app.fragment.handlers

import android.view.View
import android.view.ViewTreeObserver
import support.UiActionRunnable
import app.util8.PrefsHelper
import com.callalio.common.view.CommonTextTabLayout
import com.callalio.main.R
import com.callalio.main.fragment.ZujuanFragment

class GuideLayoutListener(private val fragment: ZujuanFragment) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (fragment.isAdded) {
            try {
                fragment.view?.findViewById<CommonTextTabLayout>(R.id.tab_layout)
                    ?.run {
                        // Unregistering first stops later layout passes from repeating this work.
                        // this@GuideLayoutListener names the listener, not the tab layout used as
                        // the receiver inside run.
                        viewTreeObserver?.removeOnGlobalLayoutListener(this@GuideLayoutListener)
                    }
                PrefsHelper.putBoolean2("SHOW_ENGLISH_GUIDE_VIEW", false)
                val targetView: View? =
                    fragment.requireView().findViewById<CommonTextTabLayout>(R.id.tab_layout)
                        .getTabAt(4)?.view
                if (targetView != null) {
                    targetView.postDelayed(
                        UiActionRunnable(
                            fragment,
                            targetView,
                            3
                        ), 100
                    )
                }

            } catch (e: Exception) {
                // Any exception, such as requireView failing, is printed and swallowed.
                e.printStackTrace()
            }
        }
    }

}
