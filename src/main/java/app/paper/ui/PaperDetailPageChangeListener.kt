/*
 * Listens for page changes on the paper-detail ViewPager and toggles two controls together. On
 * page index 1, a cached image view is hidden and the analysis button is turned off. On every
 * other page, both are shown again.
 */
package app.paper.ui

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.ViewPager
import com.callalio.paper.activity.PaperDetailActivity

class PaperDetailPageChangeListener(private val activity: PaperDetailActivity) : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) = Unit

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

    override fun onPageSelected(position: Int) {
        if (position == 1) {
            (activity.findViewCached(2131296527) as AppCompatImageView).visibility = View.GONE
            activity.setAnalysisButtonVisible(false)
        } else {
            (activity.findViewCached(2131296527) as AppCompatImageView).visibility = View.VISIBLE
            activity.setAnalysisButtonVisible(true)
        }
    }
}
