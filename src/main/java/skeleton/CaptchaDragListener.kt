package skeleton

import android.view.View
import io.supercharge.shimmerlayout.ShimmerLayout

/**
 * Runs the shimmer only while the skeleton is attached to a window.
 */
class CaptchaDragListener(private val shimmerLayout: ShimmerLayout) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        shimmerLayout.startShimmerAnimation()
    }

    override fun onViewDetachedFromWindow(v: View) {
        shimmerLayout.stopShimmerAnimation()
    }
}
