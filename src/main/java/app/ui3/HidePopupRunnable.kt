/*
 * A Runnable that hides the fast scroller's popup text view when it runs.
 */
package app.ui3

import com.callalio.common.view.RecyclerViewFastScroller

class HidePopupRunnable(private val fastScroller: RecyclerViewFastScroller):Runnable {
    
    override fun run() {
        fastScroller.setViewVisible(fastScroller.popupTextView,false)
    }
}
