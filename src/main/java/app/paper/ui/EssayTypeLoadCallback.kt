/*
 * Builds the tabs of ChineseEssayTypeActivity from a filter-list API response. Each item of every
 * returned filter becomes one tab title and one ChineseEssayTypeFragment. These are appended to
 * the activity's titles and fragments lists, so both lists stay index-aligned. The lists then feed
 * a FragmentTabAdapter on the essay-type ViewPager, and the outer tab layout is attached to that
 * pager.
 */
package app.paper.ui

import app.playback.showToast
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import app.loading.LoadingDialogs
import app.network2.BaseApiCallback
import app.ui.adapter.FragmentTabAdapter
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.view.CommonTextTabLayout
import com.callalio.paper.R
import com.callalio.paper.activity.ChineseEssayTypeActivity
import com.callalio.paper.bean.FilterBean
import com.callalio.paper.fragment.ChineseEssayTypeFragment

class EssayTypeLoadCallback(private val activity: ChineseEssayTypeActivity) : BaseApiCallback() {
    /**
     * Error messages first dismiss the loading dialog. A null message is shown as an empty toast.
     */
    override fun showToast(msg: String?) {
        LoadingDialogs.dismissLoading()
        activity.showToast(msg ?: "")
    }

    override fun onSuccess(bean: Any?) {
        // The response must be a RetrofitBaseBean of a FilterBean list. The unchecked cast holds
        // for this callback only.
        bean as RetrofitBaseBean<List<FilterBean>>
        if (bean.data != null) {
            // Each item adds one title and one fragment, e.g. filters with 3 and 2 items give 5
            // tabs. The fragment reads its item id from the "typeId" argument.
            bean.data?.forEach { filter ->
                filter.items.forEach { item ->
                    activity.titles.add(item.name)
                    val fragment = ChineseEssayTypeFragment()
                    val args = Bundle()
                    args.putInt("typeId", item.id)
                    fragment.arguments = args
                    activity.fragments.add(fragment)
                }
            }
            // The adapter is built only after the loop so it receives the complete lists.
            activity.pagerAdapter = FragmentTabAdapter(
                activity.supportFragmentManager,
                activity.fragments,
                activity.titles
            )
            activity.findViewById<ViewPager>(R.id.vp_essay_type).adapter = activity.pagerAdapter
            activity.findViewById<CommonTextTabLayout>(R.id.tab_outer)
                .setupWithViewPager(activity.findViewById(R.id.vp_essay_type))
            // Selecting item 0 is skipped when no items arrived, since the pager then has no
            // pages.
            if (activity.fragments.isNotEmpty()) {
                activity.pagerAdapter.notifyDataSetChanged()
                activity.findViewById<ViewPager>(R.id.vp_essay_type).currentItem = 0
            }
            activity.findViewById<CommonTextTabLayout>(R.id.tab_outer).setTitles(
                activity.titles,
                2131167498,
                2131167498,
                2131099792,
                2131099818
            )
        } else {
            // A null data field shows the string resource as a toast and builds no tabs.
            activity.showToast(activity.getString(2131820689))
        }
    }
}
