package listener

import android.animation.ValueAnimator
import android.view.View
import android.view.WindowManager
import state.SnapState

/** Moves the floating window to each animated value, on the axis its snap state names; a window gone stops the move. */
class SnapUpdateListener(
    val state: SnapState,
    val layoutParams: WindowManager.LayoutParams,
    val windowManager: WindowManager,
    val view: View,
    val animator: ValueAnimator
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Int
        if (state.isHorizontal) layoutParams.x = value else layoutParams.y = value
        try {
            windowManager.updateViewLayout(view, layoutParams)
        } catch (e: IllegalArgumentException) {
            animator.cancel()
        }
    }
}
