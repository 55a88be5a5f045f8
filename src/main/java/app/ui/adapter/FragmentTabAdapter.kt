/*
 * State pager adapter that attaches and detaches its fragments in its own transactions instead of
 * removing them. It reports every page as changed, so each data-set change rebuilds all pages.
 */
package app.ui.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class FragmentTabAdapter(
    private val fm: FragmentManager,
    private var fragmentList: List<Fragment>,
    private var titles: List<String>?
) : FragmentStatePagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getCount(): Int {
        return if (fragmentList.isNotEmpty()) fragmentList.size else 0
    }

    /**
     * Detaches the fragment in its own commit instead of calling super; the page, kept by the
     * adapter, is attached again by instantiateItem.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val transaction = fm.beginTransaction()
        transaction.detach(`object` as Fragment)
        transaction.commit()
    }

    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE makes the pager drop and re-instantiate every page on
        // notifyDataSetChanged.
        return POSITION_NONE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        fm.beginTransaction().attach(fragment).commit()
        return fragment
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Elvis binds tighter than >=, so null titles give 0. With two titles, position 1 returns
        // the second title and position 2 returns null.
        return if (titles?.size ?: 0>= position + 1) titles?.get(position) else null
    }


}
