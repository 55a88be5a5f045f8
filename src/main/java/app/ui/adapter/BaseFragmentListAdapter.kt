/*
 * Serves a fixed list of BaseFragments to a pager, one page per entry, with optional titles.
 */
package app.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.callalio.common.base.BaseFragment

class BaseFragmentListAdapter(
    private val fragmentList: List<BaseFragment>,
    private val titles: List<String>?,
    fm: FragmentManager
) : ResettablePagerAdapter(fm) {
    override fun getCount(): Int {
        return fragmentList.size
    }

    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // A non-null titles list shorter than fragmentList makes get throw for the missing
        // positions.
        return titles?.get(position)
    }
}
