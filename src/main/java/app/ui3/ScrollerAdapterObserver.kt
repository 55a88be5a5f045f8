/*
 * Zeroes the fast scroller's scrollCache when the adapter reports a full change or a removed
 * range; other notifications leave it untouched.
 */
package app.ui3

import androidx.recyclerview.widget.RecyclerView
import com.callalio.common.view.RecyclerViewFastScroller

class ScrollerAdapterObserver(private val scroller: RecyclerViewFastScroller) :
    RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
        super.onChanged()
        scroller.scrollCache = 0
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        super.onItemRangeRemoved(positionStart, itemCount)
        scroller.scrollCache = 0
    }

}
