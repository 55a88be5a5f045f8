/*
 * Hides the DragImageView's image child when an animation ends; the start and repeat callbacks do
 * nothing.
 */
package app.ui3

import android.view.View
import android.view.animation.Animation
import com.callalio.common.view.DragImageView

class HideViewAnimationListener(private val view: DragImageView) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
        // The !! throws if no cached child with this id exists.
        view.findCachedViewById(R.id.image)!!.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation) {
    }
}
