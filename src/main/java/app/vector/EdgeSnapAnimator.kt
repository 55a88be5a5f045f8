/*
 * Builds ValueAnimators that slide a view hosted by the window manager between its current
 * position and a point just past a screen edge. The edge comes from the ordinal of sidePattern: a
 * fixed edge, the nearer horizontal or vertical edge, or the nearest edge overall, measured from
 * layoutParams against the default display's size. Start animators run from off-screen to the
 * current position and end animators run the reverse way. Every value goes to a SnapUpdateListener
 * that shares one SnapState. The companion holds attribute-id arrays for vector, group, path and
 * clip-path elements.
 */
package app.vector

import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.Display
import android.view.View
import android.view.WindowManager
import kotlin.math.min
import listener.SnapUpdateListener
import side.ComposerNodeApplier
import snapping.EdgeSnapper
import state.SnapState

class EdgeSnapAnimator : EdgeSnapper {

    /**
     * Brings the view in from past the chosen edge to where layoutParams currently place it.
     */
    override fun createStartAnimator(
        view: View,
        layoutParams: WindowManager.LayoutParams,
        windowManager: WindowManager,
        sidePattern: ComposerNodeApplier
    ): android.animation.Animator {
        return createAnimator(view, layoutParams, windowManager, sidePattern, false)
    }

    /**
     * Moves the view from its current position out past the chosen edge.
     */
    override fun createEndAnimator(
        view: View,
        layoutParams: WindowManager.LayoutParams,
        windowManager: WindowManager,
        sidePattern: ComposerNodeApplier
    ): android.animation.Animator {
        return createAnimator(view, layoutParams, windowManager, sidePattern, true)
    }

    /**
     * Both public entry points delegate here, and isReverse only swaps the animator's two end
     * values, so the edge choice is the same either way.
     */
    fun createAnimator(
        view: View,
        layoutParams: WindowManager.LayoutParams,
        windowManager: WindowManager,
        sidePattern: ComposerNodeApplier,
        isReverse: Boolean
    ): android.animation.Animator {
        val displaySize = Rect()

        // The display rect is used only through right and bottom, which act as the screen's width
        // and height.
        val display: Display = windowManager.defaultDisplay
        display.getRectSize(displaySize)

        val left = layoutParams.x
        // Gap between the view's right side and the screen's right edge. For example, with a
        // 1080-wide display and a 200-wide view at x=100, left is 100 and right is 1080-300=780,
        // so the left edge is nearer.
        val right = displaySize.right - (view.right + layoutParams.x)
        val top = layoutParams.y
        val bottom = displaySize.bottom - (view.bottom + layoutParams.y)

        // The nearer gap on each axis is compared only in the nearest-edge-overall branch.
        val distanceX = min(left, right)
        val distanceY = min(top, bottom)

        // Whether the animation moves the x coordinate (true) or the y coordinate (false)
        val isHorizontal: Boolean
        val startEnd: Pair<Int, Int>

        // The edge is picked by ordinal position, and several ordinals share each edge, so
        // reordering or adding constants in ComposerNodeApplier changes which edge is used.
        when (sidePattern.ordinal) {
            // Nearest horizontal edge
            0, 5, 12 -> {
                isHorizontal = true

                // A tie (left == right) sends the view to the right edge.
                startEnd = if (left < right) {
                    // A target of -view.right puts the view's right side at x=0, fully off the
                    // left. A 200-wide view gives -200.
                    Pair(layoutParams.x, -view.right)
                } else {
                    // A target of displaySize.right puts the view's left side on the screen's
                    // right edge, just out of sight.
                    Pair(layoutParams.x, displaySize.right)
                }
            }

            // Left edge
            1, 8 -> {
                isHorizontal = true
                startEnd = Pair(layoutParams.x, -view.right)
            }

            // Right edge
            2, 9 -> {
                isHorizontal = true
                startEnd = Pair(layoutParams.x, displaySize.right)
            }

            // Top edge
            3, 10 -> {
                isHorizontal = false
                // A target of -view.bottom puts the view's bottom at y=0, fully above the screen.
                startEnd = Pair(layoutParams.y, -view.bottom)
            }

            // Bottom edge
            4, 11 -> {
                isHorizontal = false

                // The bottom target is pushed further by the status bar height when
                // getStatusBarOffset finds one applies.
                startEnd = Pair(
                    layoutParams.y, displaySize.bottom
                            + getStatusBarOffset(view, layoutParams)
                )
            }

            // Nearest vertical edge
            6, 13 -> {
                isHorizontal = false

                startEnd = if (top < bottom) {
                    Pair(layoutParams.y, -view.bottom)
                } else {
                    Pair(
                        layoutParams.y, displaySize.bottom
                                + getStatusBarOffset(view, layoutParams)
                    )
                }
            }

            // Nearest edge overall
            else -> {
                // Equal distances favour horizontal motion. For example, with left 100, right 780,
                // top 50 and bottom 1500, distanceY (50) is smaller, so the view moves to the top
                // edge.
                if (distanceX <= distanceY) {
                    isHorizontal = true

                    startEnd = if (left < right) {
                        Pair(layoutParams.x, -view.right)
                    } else {
                        Pair(layoutParams.x, displaySize.right)
                    }
                } else {
                    isHorizontal = false

                    startEnd = if (top < bottom) {
                        Pair(layoutParams.y, -view.bottom)
                    } else {
                        Pair(
                            layoutParams.y,
                            displaySize.bottom +
                                    getStatusBarOffset(view, layoutParams)
                        )
                    }
                }
            }
        }

        // Off-screen target, current position and the moved axis
        val state = SnapState(
            startEnd.second,
            startEnd.first,
            isHorizontal
        )

        // Using the earlier example, a start animator runs -200 to 100 and an end animator runs
        // 100 to -200.
        val animator = ValueAnimator.ofInt(
            if (isReverse) startEnd.first else startEnd.second,
            if (isReverse) startEnd.second else startEnd.first
        )
        // The listener receives the animator itself along with the params, window manager and view
        // it updates.
        animator.addUpdateListener(
            SnapUpdateListener(
                state,
                layoutParams, windowManager, view, animator
            )
        )

        return animator
    }

    /**
     * Returns the platform status_bar_height in pixels only when the view's on-screen y equals
     * layoutParams.y. Otherwise it returns 0.
     */
    fun getStatusBarOffset(view: View, layoutParams: WindowManager.LayoutParams): Int {
        val pos = IntArray(2)
        // pos receives the view's on-screen x and y, and only y is compared.
        view.getLocationOnScreen(pos)
        if (pos[1] == layoutParams.y) {
            val res = view.context.applicationContext.resources
            // getIdentifier returns 0 when the dimension is not found, which the id > 0 check
            // turns into an offset of 0.
            val id = res.getIdentifier("status_bar_height", "dimen", "android")
            return if (id > 0) res.getDimensionPixelSize(id)
            else 0
        }
        return 0
    }

    /**
     * Indices read from a TypedArray obtained with these arrays refer to positions in them, so
     * reordering entries shifts every index read.
     */
    companion object {

        /**
         * JvmField exposes each array as a plain static field to Java callers.
         */
        @JvmField
        val VECTOR_ATTRS = intArrayOf(
            android.R.attr.name,
            android.R.attr.tint,
            android.R.attr.height,
            android.R.attr.width,
            android.R.attr.alpha,
            android.R.attr.autoMirrored,
            android.R.attr.tintMode,
            android.R.attr.viewportWidth,
            android.R.attr.viewportHeight
        )


        /**
         * Transform attributes for group elements.
         */
        @JvmField
        val GROUP_ATTRS = intArrayOf(
            android.R.attr.name,
            android.R.attr.pivotX,
            android.R.attr.pivotY,
            android.R.attr.scaleX,
            android.R.attr.scaleY,
            android.R.attr.rotation,
            android.R.attr.translateX,
            android.R.attr.translateY
        )

        /**
         * Fill, stroke and trim attributes for path elements.
         */
        @JvmField
        val PATH_ATTRS = intArrayOf(
            android.R.attr.name,
            android.R.attr.fillColor,
            android.R.attr.pathData,
            android.R.attr.strokeColor,
            android.R.attr.strokeWidth,
            android.R.attr.trimPathStart,
            android.R.attr.trimPathEnd,
            android.R.attr.trimPathOffset,
            android.R.attr.strokeLineCap,
            android.R.attr.strokeLineJoin,
            android.R.attr.strokeMiterLimit,
            android.R.attr.strokeAlpha,
            android.R.attr.fillAlpha,
            android.R.attr.fillType
        )

        /**
         * Clip paths read only a name and path data.
         */
        @JvmField
        val CLIP_PATH_ATTRS = intArrayOf(
            android.R.attr.name,
            android.R.attr.pathData
        )
    }
}
