/*
 * Drives a DragImageView's progress bar from a ValueAnimator by scaling each float frame by
 * maxProgress.
 */
package app.ui3

import android.animation.ValueAnimator
import com.callalio.common.view.DragImageView

class ProgressAnimatorListener(
    private val view: DragImageView,
    private val maxProgress: Int,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val animatedValue = animation.animatedValue as Float
        // A frame value of 0.5 with maxProgress 100 gives 50, and toInt truncates any fraction.
        view.progressBar!!.progress = (maxProgress*animatedValue).toInt()
    }

}
