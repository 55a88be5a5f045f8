/*
 * Hides the tab view's lavMain once an animation this listener is attached to ends; the start,
 * repeat and cancel callbacks do nothing.
 */
package app.listener2

import android.animation.Animator
import android.view.View

import com.callalio.main.view.MainBottomTabView

class MainBottomTabAnimListener(private val tabView: MainBottomTabView) : Animator.AnimatorListener {
    override fun onAnimationRepeat(p0: Animator) {

    }

    override fun onAnimationCancel(p0: Animator) {

    }

    override fun onAnimationEnd(p0: Animator) {
        tabView.lavMain.visibility = View.GONE
    }

    override fun onAnimationStart(p0: Animator) {

    }
}
