/*
 * Each invocation creates a new FastScrollerBottomDecoration bound to the given fast scroller,
 * serving as a factory for it.
 */
package app.ui3

import androidx.recyclerview.widget.RecyclerView

import com.callalio.common.view.RecyclerViewFastScroller

class FastScrollerDecorationProvider(private val fastScroller: RecyclerViewFastScroller):() -> RecyclerView.ItemDecoration? {
    override fun invoke(): RecyclerView.ItemDecoration {
        return FastScrollerBottomDecoration(fastScroller)
    }
}
