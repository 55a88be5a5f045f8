/*
 * Makes a fragment pager rebuild every cached fragment after a data change, by answering
 * POSITION_NONE to the next count position queries.
 */
package app.ui.adapter

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

abstract class ResettablePagerAdapter(fm: FragmentManager):FragmentStatePagerAdapter(fm) {
    /**
     * Queries still to answer with POSITION_NONE.
     */
    var pendingRefreshCount: Int = 0

    /**
     * ViewPager每次notifyDataSetChanged()后会调getItemPosition()刷新对应缓存的 [Fragment]
     * getItemPosition()每次返回POSITION_NONE就可以刷新之前显示的fragment
     * 刷新次数暂就传该adapter的count
     */
    final override fun notifyDataSetChanged() {
        pendingRefreshCount = count
        super.notifyDataSetChanged()
    }

    final override fun getItemPosition(obj: Any): Int {
        // Example: with count 3, the next three calls return POSITION_NONE and the fourth falls
        // back to the default.
        return if(pendingRefreshCount>0){
            pendingRefreshCount--
            POSITION_NONE
        }else{
            super.getItemPosition(obj)
        }
    }
}
