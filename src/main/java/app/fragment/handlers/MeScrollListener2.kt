/*
 * Moves three quick-entry rows inward once the scroll view has scrolled as far as the top of
 * ll_quick. The left margin is a share of the screen width that depends on fragment.orientation.
 * After the first time the threshold is reached, the listener removes itself from the scroll
 * view's tree observer, so the margins are set only once.
 */
package app.fragment.handlers

import android.util.DisplayMetrics
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ScrollView
import com.callalio.main.fragment.MeNewFragment

@Suppress("UNCHECKED_CAST")
class MeScrollListener2(private val fragment: MeNewFragment) : ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() {
        val scrollView = fragment.requireView().findViewById<ScrollView>(R.id.scrollView)
        val scrollY = scrollView.getScrollY()
        val linearLayout = fragment.requireView().findViewById<LinearLayout>(R.id.ll_quick)
        // The margins are applied only once scrollY reaches ll_quick's top. Scrolls above that
        // point leave the listener attached.
        if (scrollY >= linearLayout.getTop()) {
            val context = fragment.getContext()
            var width: Int? = null
            if (context != null) {
                val windowManager = context.getSystemService("window") as WindowManager
                val displayMetrics = DisplayMetrics()
                windowManager.getDefaultDisplay().getMetrics(displayMetrics)
                width = displayMetrics.widthPixels
            }
            if (width != null) {
                val width2 = width
                val orientation = fragment.orientation
                // Example with a screen 1080 pixels wide: orientation 0 gives 1080 * 0.093 =
                // 100.44, which becomes 100. Any other orientation gives 1080 * 0.18 = 194.4,
                // which becomes 194.
                val leftMargin = if (orientation == 0) (width2 * 0.093).toInt() else (width2 * 0.18).toInt()
                
                val linearLayout2 = fragment.requireView().findViewById<LinearLayout>(R.id.ll_quick)
                val layoutParams = linearLayout2.getLayoutParams() as LinearLayout.LayoutParams
                layoutParams.leftMargin = leftMargin
                // The parameters are set again after the change so that the view lays itself out
                // with the new margin.
                linearLayout2.setLayoutParams(layoutParams)

                val orientation2 = fragment.orientation
                val parsedMargin = if (orientation2 == 0) (width2 * 0.093).toInt() else (width2 * 0.18).toInt()
                
                val linearLayout3 = fragment.requireView().findViewById<LinearLayout>(R.id.ll_classroom)
                val layoutParams2 = linearLayout3.getLayoutParams() as LinearLayout.LayoutParams
                layoutParams2.leftMargin = parsedMargin
                linearLayout3.setLayoutParams(layoutParams2)

                val orientation3 = fragment.orientation
                // This row uses a slightly larger share in orientation 0. At 1080 pixels, 1080 *
                // 0.097 = 104.76 becomes 104.
                val finalMargin = if (orientation3 == 0) (width2 * 0.097).toInt() else (width2 * 0.18).toInt()
                
                val linearLayout4 = fragment.requireView().findViewById<LinearLayout>(R.id.ll_order_center)
                val layoutParams3 = linearLayout4.getLayoutParams() as LinearLayout.LayoutParams
                layoutParams3.leftMargin = finalMargin
                linearLayout4.setLayoutParams(layoutParams3)
            }
            // The listener is removed even when there was no context and no margins were set, so
            // there is no second attempt.
            val scrollView2 = fragment.requireView().findViewById<ScrollView>(R.id.scrollView)
            val observer = scrollView2.getViewTreeObserver()
            observer.removeOnScrollChangedListener(this)
        }
    }
}
