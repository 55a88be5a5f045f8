/*
 * Turns the album filter reply into EliteSelectQuesActivity's tab pages. onSuccess refills the
 * activity's titles and fragments lists in step, builds a FragmentTabAdapter over them, binds the
 * pager and the tab layout, and then picks the starting tab. showToast passes error text to the
 * activity.
 */
package app.paper.ui

import androidx.viewpager.widget.ViewPager
import app.network2.BaseApiCallback
import app.playback.showToast
import app.ui.adapter.FragmentTabAdapter
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.view.CommonTextTabLayout
import com.callalio.paper.R
import com.callalio.paper.activity.EliteSelectQuesActivity
import com.callalio.paper.bean.FilterBean
import com.callalio.paper.fragment.EliteDetailFragment

/**
 * Album filters: the "types" group gives one tab per album type; the year, grade and sort groups and
 * the remaining groups are handed to each tab's EliteDetailFragment. The tab of eliteType opens first.
 */
class EliteSelectQuesCallback(private val activity: EliteSelectQuesActivity) : BaseApiCallback() {
    override fun onSuccess(data: Any?) {
        // A finishing activity is left alone, so no views or fragments are touched after the
        // screen goes.
        if (activity.isFinishing) return
        @Suppress("UNCHECKED_CAST")
        val groups = (data as RetrofitBaseBean<*>?)?.data as List<FilterBean>? ?: return
        val types = groups.firstOrNull { it.queryName == "types" } ?: return
        // A missing group becomes an empty FilterBean, so every fragment still receives one.
        val year = groups.firstOrNull { it.queryName == "years" } ?: FilterBean()
        val grade = groups.firstOrNull { it.queryName == "grades" } ?: FilterBean()
        val sort = groups.firstOrNull { it.queryName == "orderBy" } ?: FilterBean()
        val others = ArrayList(groups.filter { it !== types && it !== year && it !== grade && it !== sort })
        activity.fragments.clear()
        activity.titles.clear()
        for (item in types.items) {
            activity.titles.add(item.name)
            activity.fragments.add(
                EliteDetailFragment.newInstance(item.id, year, grade, sort, others, activity.uri?.toString(), activity.textBookVersionId)
            )
        }
        val pager = activity.findViewById<ViewPager>(R.id.vp_elite)
        activity.tabAdapter = FragmentTabAdapter(activity.supportFragmentManager, activity.fragments, activity.titles)
        pager.adapter = activity.tabAdapter
        // The limit equals the tab count, so every tab's fragment is kept alive, for example all 4
        // when there are 4 types.
        pager.offscreenPageLimit = activity.fragments.size
        activity.findViewById<CommonTextTabLayout>(R.id.tabLayout).setupWithViewPager(pager)
        // indexOf gives -1 when no id text matches eliteType, and 0 is already the first page, so
        // only a positive index moves the pager.
        val index = types.items.indexOfFirst { it.id.toString() == activity.eliteType }
        if (index > 0) pager.currentItem = index
    }

    override fun showToast(msg: String?) {
        activity.showToast(msg ?: "")
    }
}
