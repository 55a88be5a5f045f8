/*
 * Each invocation returns a new ScrollerAdapterObserver that resets this same fast scroller's
 * scrollCache.
 */
package app.ui3

import androidx.recyclerview.widget.RecyclerView
import com.callalio.common.view.RecyclerViewFastScroller

class ScrollerObserverFactory(val scroller: RecyclerViewFastScroller) :
    () -> RecyclerView.AdapterDataObserver {
    override fun invoke(): RecyclerView.AdapterDataObserver {
        return ScrollerAdapterObserver(scroller)
    }
}
