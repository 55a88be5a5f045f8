/*
 * Keeps a fast scroller's handle in step with RecyclerView scrolling. On each scroll it reads the
 * range, extent and offset along the layout manager's orientation. If the content overflows, it
 * shows and enables the handle and moves it to the matching spot on the track; otherwise it hides
 * and disables the handle. Updates are skipped while the handle is touched, if the scroller is set
 * to ignore scrolling then.
 */
package app.ui3

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.callalio.common.view.RecyclerViewFastScroller

class FastScrollerScrollListener(private val fastScroller: RecyclerViewFastScroller):RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if(fastScroller.isHandleTouched&&fastScroller.ignoreScrollWhileTouched){
            return
        }
        // Any layout manager other than a LinearLayoutManager makes this cast throw
        // ClassCastException.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val (scrollRange, scrollExtent, scrollOffset) = when (layoutManager.orientation) {
            LinearLayoutManager.HORIZONTAL -> {
                Triple(
                        recyclerView.computeHorizontalScrollRange(),
                        recyclerView.computeHorizontalScrollExtent(),
                        recyclerView.computeHorizontalScrollOffset()
                )
            }
            LinearLayoutManager.VERTICAL -> {
                Triple(
                        recyclerView.computeVerticalScrollRange(),
                        recyclerView.computeVerticalScrollExtent(),
                        recyclerView.computeVerticalScrollOffset()
                )
            }
            else -> {
                throw IllegalStateException("The orientation of the LinearLayoutManager should be horizontal or vertical")
            }
        }

        // An extent not below the range means all content is visible, so there is nothing to
        // scroll.
        if (scrollExtent < scrollRange) {
            with(fastScroller) {
                setViewVisible(handleImageView, true)
                trackView.isEnabled = true
                handleImageView.isEnabled = true
                // Maps the offset's share of the scrollable distance onto the track length minus
                // the handle size. Example: range 2000, extent 500, offset 750 and handle 100 give
                // 750 / 1500 * 400 = 200.
                val handlePosition = scrollOffset.toFloat() / (scrollRange - scrollExtent) *
                        (scrollExtent - RecyclerViewFastScroller.getHandleSize(fastScroller))
                moveHandle(handlePosition)
            }
        } else {
            fastScroller.setViewVisible(fastScroller.handleImageView, false)
            fastScroller.trackView.isEnabled = false
            fastScroller.handleImageView.isEnabled = false
        }
    }
}
