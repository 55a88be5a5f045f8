/*
 * Shows a sign-in result screen that fills its title texts from continuousDays and score, can hide
 * itself, and can open a share screen. Each time it becomes visible, it flies the sign-in icon
 * toward the score view of the hosting ScoreCenterActivity. initView, onResume and onHiddenChanged
 * each reset the icon and post playFlyAnimation 300 ms later. isAnimating stops runs from
 * overlapping: it is set when a run starts and cleared when the run ends, just before
 * activity.onSignInAnimationEnd() is called.
 */
package com.callalio.me.fragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.callalio.common.base.BaseFragment
import com.callalio.me.R
import com.callalio.me.activity.ScoreCenterActivity
import com.callalio.me.activity.ShareActivity

class SignInFragment : BaseFragment() {

    /**
     * True from the start of playFlyAnimation until its end listener runs, and cleared by
     * resetIcon; the three entry points and playFlyAnimation itself skip work while it is set.
     */
    var isAnimating = false

    companion object {
        /**
         * Duration in milliseconds shared by every animator played together in one run.
         */
        private const val ANIMATION_DURATION = 1000L
    }

    /**
     * Read when the share button is clicked and by updateSignInText, so they should be set before
     * the view is created or before updateSignInText is called.
     */
    var continuousDays: Int = 0
    var score: Int = 0

    override fun getLayoutId(): Int = R.layout.fragment_sign_in
    override fun initView() {
        // Returning true consumes every touch on the root, so touches do not reach views behind
        // this fragment.
        requireView().findViewById<ConstraintLayout>(R.id.parent).setOnTouchListener { _, _ ->
            true
        }
        // The fragment is hidden rather than removed, so showing it again goes through
        // onHiddenChanged(false) and starts a new run.
        requireView().findViewById<AppCompatImageView>(R.id.image_back_home).setOnClickListener {
            requireView().findViewById<AppCompatImageView>(R.id.iv_sgin_icon).visibility = View.VISIBLE
            requireActivity().supportFragmentManager.beginTransaction().hide(this).commitAllowingStateLoss()
        }
        // The share screen receives the current field values under the keys "continuousDays" and
        // "score".
        requireView().findViewById<AppCompatTextView>(R.id.activity_score_center_to_share).setOnClickListener {
            val intent = Intent(context, ShareActivity::class.java)
            intent.putExtra("continuousDays", continuousDays)
            intent.putExtra("score", score)
            startActivity(intent)
        }
        resetIcon()
        // On first creation both this post and the one from onResume fire; the isAnimating check
        // in playFlyAnimation makes the later one return at once.
        Handler(Looper.getMainLooper()).postDelayed({
            playFlyAnimation()
        }, 300)
    }

    /**
     * Uses view? so it does nothing to the icon when there is no view.
     */
    fun resetIcon() {
        isAnimating = false
        view?.findViewById<AppCompatImageView>(R.id.iv_sgin_icon)?.visibility = View.VISIBLE
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only reacts when the fragment is shown, not when it is hidden, and not while a run is in
        // progress.
        if (!hidden && !isAnimating) {
            resetIcon()
            Handler(Looper.getMainLooper()).postDelayed({
                playFlyAnimation()
            }, 300)
        }
    }

    fun playFlyAnimation() {
        // A delayed post may arrive after the view is gone or while another run is active; both
        // cases return here.
        if (isAnimating || view == null) return
        isAnimating = true

        val signIcon = requireView().findViewById<AppCompatImageView>(R.id.iv_sgin_icon)
        signIcon.visibility = View.INVISIBLE

        // Runs only when hosted by ScoreCenterActivity and that activity has a tv_score view;
        // otherwise it returns.
        val activity = activity as? ScoreCenterActivity ?: return
        val scoreTextView = activity.findViewById<View>(R.id.tv_score) ?: return

        val scoreLocation = IntArray(2)
        scoreTextView.getLocationOnScreen(scoreLocation)

        // The coin icon is looked up in order: by tag, then as the first child if the score view
        // is a ViewGroup, then by id.
        var coinIcon: View? = scoreTextView.findViewWithTag("score_icon")
        if (coinIcon == null && scoreTextView is ViewGroup) {
            if (scoreTextView.childCount > 0) {
                coinIcon = scoreTextView.getChildAt(0)
            }
        }
        if (coinIcon == null) {
            coinIcon = scoreTextView.findViewById(R.id.ivScoreIcon)
        }

        // Horizontal target follows the coin icon, vertical target is always the score view's center
        val targetX: Float
        val targetY: Float
        // Example: coin at screen x 400 with width 40 and score view at y 100 with height 60 give
        // a target of (420, 130).
        if (coinIcon != null) {
            val coinLocation = IntArray(2)
            coinIcon.getLocationOnScreen(coinLocation)
            targetX = coinLocation[0] + coinIcon.width / 2f
            targetY = scoreLocation[1] + scoreTextView.height / 2f
        } else {
            targetX = scoreLocation[0] + scoreTextView.width / 2f
            targetY = scoreLocation[1] + scoreTextView.height / 2f
        }

        val signLocation = IntArray(2)
        signIcon.getLocationOnScreen(signLocation)
        // Centre of the sign icon in screen coordinates, used as the start point in both branches.
        val signX = signLocation[0] + signIcon.width / 2f
        val signY = signLocation[1] + signIcon.height / 2f

        val parent = activity.findViewById<View>(android.R.id.content) as? ViewGroup
        if (parent == null) {
            // No content root to draw over: move the icon itself
            val animatorSet = AnimatorSet()

            val rotateAnimator = ObjectAnimator.ofFloat(signIcon, View.ROTATION, 0f, 360f).apply {
                duration = ANIMATION_DURATION
                interpolator = android.view.animation.LinearInterpolator()
            }

            // The translations are the screen distances from centre to centre. For example, a sign
            // centre at x 100 and a target at 420 animate translationX from 0 to 320.
            val translateXAnimator = ObjectAnimator.ofFloat(signIcon, View.TRANSLATION_X, 0f, targetX - signX).apply {
                duration = ANIMATION_DURATION
                interpolator = android.view.animation.LinearInterpolator()
            }

            val translateYAnimator = ObjectAnimator.ofFloat(signIcon, View.TRANSLATION_Y, 0f, targetY - signY).apply {
                duration = ANIMATION_DURATION
                interpolator = android.view.animation.LinearInterpolator()
            }

            // Fades in over the first 5% of the run, stays opaque until 85%, then fades out. At
            // progress 0.925 the alpha is 1 - 0.075/0.15 = 0.5, and at 1 it is 0.
            val alphaAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = ANIMATION_DURATION
                interpolator = android.view.animation.LinearInterpolator()
                addUpdateListener { animation ->
                    val progress = animation.animatedValue as Float
                    val alpha = when {
                        progress < 0.05f -> progress / 0.05f
                        progress > 0.85f -> 1f - ((progress - 0.85f) / 0.15f)
                        else -> 1f
                    }
                    signIcon.alpha = alpha
                }
            }

            animatorSet.playTogether(rotateAnimator, translateXAnimator, translateYAnimator, alphaAnimator)

            animatorSet.addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    // Clears every transform so the next run starts from the laid-out position;
                    // the icon stays invisible until resetIcon shows it.
                    signIcon.visibility = View.INVISIBLE
                    signIcon.translationX = 0f
                    signIcon.translationY = 0f
                    signIcon.scaleX = 1f
                    signIcon.scaleY = 1f
                    signIcon.rotation = 0f
                    signIcon.alpha = 1f
                    isAnimating = false
                    activity.onSignInAnimationEnd()
                }
            })

            animatorSet.start()
            return
        }

        // Fly a copy of the icon on top of the content root so it is not clipped by this fragment
        val flyingIcon = AppCompatImageView(activity)
        flyingIcon.setImageDrawable(signIcon.drawable)
        flyingIcon.scaleType = signIcon.scaleType

        val layoutParams = ViewGroup.LayoutParams(signIcon.width, signIcon.height)
        parent.addView(flyingIcon, layoutParams)

        // Measuring and laying out by hand gives the copy its size at once, instead of waiting for
        // the next layout pass.
        flyingIcon.measure(
            View.MeasureSpec.makeMeasureSpec(signIcon.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(signIcon.height, View.MeasureSpec.EXACTLY)
        )
        flyingIcon.layout(0, 0, signIcon.width, signIcon.height)
        // The high elevation and bringToFront draw the copy above its siblings in the content
        // root.
        flyingIcon.elevation = 1000f
        flyingIcon.bringToFront()

        val parentLocation = IntArray(2)
        parent.getLocationOnScreen(parentLocation)
        // Converts the icon's screen position into coordinates local to the content root, which is
        // what x and y use.
        flyingIcon.x = (signLocation[0] - parentLocation[0]).toFloat()
        flyingIcon.y = (signLocation[1] - parentLocation[1]).toFloat()

        signIcon.visibility = View.INVISIBLE

        val animatorSet = AnimatorSet()

        // x and y place the top-left corner, so subtract half the size to center the copy on the
        // target. A target of 500 with width 60 and no content root offset gives 470.
        val finalTargetX = targetX - signIcon.width / 2f - parentLocation[0]
        val finalTargetY = targetY - signIcon.height / 2f - parentLocation[1]

        val xAnimator = ObjectAnimator.ofFloat(flyingIcon, "x", flyingIcon.x, finalTargetX).apply {
            duration = ANIMATION_DURATION
            interpolator = android.view.animation.LinearInterpolator()
        }

        val yAnimator = ObjectAnimator.ofFloat(flyingIcon, "y", flyingIcon.y, finalTargetY).apply {
            duration = ANIMATION_DURATION
            interpolator = android.view.animation.LinearInterpolator()
        }

        val rotateAnimator = ObjectAnimator.ofFloat(flyingIcon, View.ROTATION, 0f, 360f).apply {
            duration = ANIMATION_DURATION
            interpolator = android.view.animation.LinearInterpolator()
        }

        // Uses the same alpha curve as the fallback branch, so the copy reaches alpha 0 when the
        // set ends.
        val alphaAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = ANIMATION_DURATION
            interpolator = android.view.animation.LinearInterpolator()
            addUpdateListener { animation ->
                val progress = animation.animatedValue as Float
                val alpha = when {
                    progress < 0.05f -> progress / 0.05f
                    progress > 0.85f -> 1f - ((progress - 0.85f) / 0.15f)
                    else -> 1f
                }
                flyingIcon.alpha = alpha
            }
        }

        animatorSet.playTogether(rotateAnimator, xAnimator, yAnimator, alphaAnimator)

        animatorSet.addListener(object : android.animation.AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: android.animation.Animator) {
                // A further 150 ms fade runs after the main set. The flag is cleared and the
                // activity notified only after it ends, about 1150 ms after the start.
                ObjectAnimator.ofFloat(flyingIcon, "alpha", 1f, 0f).apply {
                    duration = 150
                    interpolator = AccelerateInterpolator()
                    addListener(object : android.animation.AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: android.animation.Animator) {
                            // Removing the copy undoes the addView above.
                            parent.removeView(flyingIcon)

                            // The original icon was never transformed in this branch; it stays
                            // invisible until resetIcon.
                            signIcon.translationX = 0f
                            signIcon.translationY = 0f
                            signIcon.scaleX = 1f
                            signIcon.scaleY = 1f
                            signIcon.rotation = 0f
                            signIcon.alpha = 1f

                            isAnimating = false
                            activity.onSignInAnimationEnd()
                        }
                    })
                    start()
                }
            }
        })

        animatorSet.start()
    }

    override fun initListener() {}
    override fun initData() {}
    /**
     * Does nothing when there is no view. Both texts are rebuilt from the current continuousDays
     * and score values.
     */
    fun updateSignInText() {
        if (view != null) {
            requireView().findViewById<AppCompatTextView>(R.id.title).text = "签到成功 已连续签到${continuousDays}天"
            requireView().findViewById<AppCompatTextView>(R.id.title_sub).text = "获得${score}积分"
        }
    }

    override fun onResume() {
        super.onResume()
        // Same reset-and-post sequence as initView, skipped while a run is active.
        if (!isAnimating) {
            resetIcon()
            Handler(Looper.getMainLooper()).postDelayed({
                playFlyAnimation()
            }, 300)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fills the texts as soon as the view exists, from whatever field values were set before.
        updateSignInText()
    }
}
