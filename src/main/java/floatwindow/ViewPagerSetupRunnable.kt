package floatwindow

import androidx.viewpager.widget.ViewPager
import app.ui.adapter.FragmentTabAdapter
import com.callalio.common.view.CommonTextTabLayout
import com.callalio.main.R
import com.callalio.main.fragment.ZujuanFragment

/**
 * Posted once the home pager is laid out: kind 1 installs the tab pages in view_pager and titles
 * tab_layout after them. Nothing happens once the fragment's view is gone.
 */
class ViewPagerSetupRunnable(
    private val fragment: ZujuanFragment,
    private val adapter: FragmentTabAdapter,
    private val kind: Int
) : Runnable {
    override fun run() {
        if (kind != 1 || !fragment.isAdded) return
        val pager = fragment.findCachedView(R.id.view_pager) as ViewPager? ?: return
        pager.adapter = adapter
        pager.offscreenPageLimit = fragment.titles.size
        val tabs = fragment.findCachedView(R.id.tab_layout) as CommonTextTabLayout? ?: return
        tabs.setupWithViewPager(pager, false)
        tabs.setTabTitles(fragment.titles, R.dimen.tab_text_size_selected, R.dimen.tab_text_size_normal, R.color.c_333333, R.color.common_999999, true)
    }
}
