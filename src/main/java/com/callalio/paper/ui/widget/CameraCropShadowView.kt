/*
 * Paints a mask with bgPaint over the view, leaving a transparent crop window with six white
 * square handles, and lets the user resize that window by dragging the handles. The crop edges are
 * held as four insets: cropLeft and cropTop from the left and top, cropRight and cropBottom from
 * the right and bottom. On press, onTouchEvent picks a handle. While dragging, it moves and clamps
 * the insets, rebuilds the handle rectangles and invalidates, so onDraw repaints from that shared
 * state.
 */
package com.callalio.paper.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.callback.MathUtils
import app.camera.crop.BgPaintFactory
import app.camera.crop.BlackFillPaintFactory
import app.camera.crop.CropBottomCenterRectProvider
import app.camera.crop.CropBottomRectProvider
import app.camera.crop.CropBottomRightRectProvider
import app.camera.crop.CropCenterRectProvider
import app.camera.crop.CropDp15Provider
import app.camera.crop.CropDp18Provider
import app.camera.crop.CropTopLeftRectProvider
import app.camera.crop.CropTopRightRectProvider
import app.camera.crop.ScreenHeightProvider
import app.camera.crop.ScreenWidthProvider
import app.playback.dpToPx

class CameraCropShadowView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    /**
     * Used as the drawing width in onDraw, while touch handling and getCropRectF use
     * measuredWidth.
     */
    private val sWidth by lazy(ScreenWidthProvider(context))

    private val sHeight by lazy(ScreenHeightProvider(context))

    private val borderWidth by lazy(CropDp15Provider(context))

    /**
     * Starting inset for both the left and right edges; it also feeds the left and right clamp
     * limits in onTouchEvent.
     */
    private val horizontalMargin = dpToPx(context, 45f)

    var cropLeft = horizontalMargin

    var cropRight = horizontalMargin

    /**
     * Starting top inset, also used in the top and bottom clamp limits.
     */
    private var topMargin = dpToPx(context, 95f)

    var cropTop = topMargin

    /**
     * Starting bottom inset, also the base of the bottom clamp limit.
     */
    private var bottomMargin = dpToPx(context, 120f)

    var cropBottom = bottomMargin

    /**
     * Side length of each square handle; the clamps subtract it so a handle stays within its
     * limit.
     */
    val areaWidth by lazy(CropDp18Provider(context))

    /**
     * Handle rectangles are built lazily from this view on first access; ACTION_MOVE later
     * overwrites them in place with set().
     */
    private val topStartRect by lazy(CropTopLeftRectProvider(this))

    private val topCenterRect by lazy(CropCenterRectProvider(this))

    private val topEndRect by lazy(CropTopRightRectProvider(this))

    private val bottomStartRect by lazy(CropBottomRectProvider(this))

    private val bottomCenterRect by lazy(CropBottomCenterRectProvider(this))

    private val bottomEndRect by lazy(CropBottomRightRectProvider(this))

    private val bgPaint by lazy(BgPaintFactory)

    private val borderPaint by lazy(BlackFillPaintFactory)

    // Index of the handle being dragged (0..5), -1 when none
    var moveAreaIndex = -1

    /**
     * Turns the insets into absolute coordinates, e.g. width 1080 with cropRight 135 gives a right
     * edge of 945.
     */
    fun getCropRectF() = RectF(
        cropLeft, cropTop, measuredWidth - cropRight, measuredHeight - cropBottom
    )

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The two side strips are drawn outside the layer, so the punch-out below cannot clear
        // them.
        canvas.drawRect(0f, 0f, borderWidth, measuredHeight.toFloat(), borderPaint)
        canvas.drawRect(
            sWidth - borderWidth, 0f, sWidth.toFloat(), measuredHeight.toFloat(), borderPaint
        )
        // The offscreen layer confines DST_OUT to the mask drawn inside it rather than to
        // everything already on the canvas.
        val saveCount = canvas.saveLayer(0f, 0f, sWidth, measuredHeight.toFloat(), null)
        canvas.drawRect(borderWidth, 0f, sWidth - borderWidth, measuredHeight.toFloat(), bgPaint)

        // DST_OUT erases the mask wherever the crop rectangle is drawn, leaving that area
        // transparent.
        bgPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        canvas.drawRect(
            cropLeft, cropTop, sWidth - cropRight, measuredHeight - cropBottom, bgPaint
        )

        // bgPaint is kept across draws, so without this reset the next mask fill would erase
        // instead of paint.
        bgPaint.xfermode = null
        canvas.restoreToCount(saveCount)

        // Handles are drawn after the layer is restored, so they sit on top and are not cut out.
        canvas.drawRect(topStartRect, Paint().apply { color = Color.WHITE })
        canvas.drawRect(topCenterRect, Paint().apply { color = Color.WHITE })
        canvas.drawRect(topEndRect, Paint().apply { color = Color.WHITE })
        canvas.drawRect(bottomStartRect, Paint().apply { color = Color.WHITE })
        canvas.drawRect(bottomCenterRect, Paint().apply { color = Color.WHITE })
        canvas.drawRect(bottomEndRect, Paint().apply { color = Color.WHITE })
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val x = event.x
                val y = event.y
                // Checks run in order, so if handles overlap the first match wins; a press outside
                // all handles leaves -1 and later moves are ignored.
                moveAreaIndex = when {
                    topStartRect.contains(x, y) -> 0
                    topCenterRect.contains(x, y) -> 1
                    topEndRect.contains(x, y) -> 2
                    bottomStartRect.contains(x, y) -> 3
                    bottomCenterRect.contains(x, y) -> 4
                    bottomEndRect.contains(x, y) -> 5
                    else -> -1
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val x = event.x
                val y = event.y
                if (moveAreaIndex > -1) {
                    when (moveAreaIndex) {
                        // Corner handles move two edges and centre handles move one; right and
                        // bottom are stored as distances from the far edge, hence measuredWidth -
                        // x and measuredHeight - y.
                        0 -> {
                            cropTop = y
                            cropLeft = x
                        }
                        1 -> {
                            cropTop = y
                        }
                        2 -> {
                            cropTop = y
                            cropRight = measuredWidth - x
                        }
                        3 -> {
                            cropLeft = x
                            cropBottom = measuredHeight - y
                        }
                        4 -> {
                            cropBottom = measuredHeight - y
                        }
                        5 -> {
                            cropBottom = measuredHeight - y
                            cropRight = measuredWidth - x
                        }
                    }
                    when {
                        // The left edge may not pass a quarter-way point. For example, width 1080
                        // and horizontalMargin 135 give (540 + 135) / 2 = 337.5, so with areaWidth
                        // 54 cropLeft is capped at 283.5, and it never goes below borderWidth.
                        cropLeft + areaWidth > (measuredWidth / 2 + horizontalMargin) / 2 ->
                            cropLeft = (measuredWidth / 2 + horizontalMargin) / 2 - areaWidth
                        cropLeft <= borderWidth -> cropLeft = borderWidth
                    }
                    when {
                        // The top edge is capped so its handle stays above the midpoint between
                        // the screen centre and topMargin, and it is floored at 0.
                        cropTop + areaWidth > (measuredHeight / 2 + topMargin) / 2 ->
                            cropTop = (measuredHeight / 2 + topMargin) / 2 - areaWidth
                        cropTop <= 0 -> cropTop = 0f
                    }
                    when {
                        // The bottom inset beyond bottomMargin is limited to a quarter of the
                        // height left between the two margins, minus the handle size.
                        cropBottom + areaWidth - bottomMargin >
                        (measuredHeight - bottomMargin - topMargin) / 4 ->
                            cropBottom =
                                (measuredHeight - bottomMargin - topMargin) / 4 +
                                        bottomMargin - areaWidth
                        cropBottom <= 0 -> cropBottom = 0f
                    }
                    when {
                        // The threshold comes from MathUtils.solveLinear. When it is exceeded,
                        // cropRight is reset to a quarter of the width inside both margins, plus
                        // horizontalMargin, minus areaWidth.
                        cropRight + areaWidth - horizontalMargin >
                        MathUtils.solveLinear(horizontalMargin, 2F, measuredWidth.toFloat(), 4F) ->
                            cropRight =
                                (measuredWidth - horizontalMargin * 2) / 4 +
                                        horizontalMargin - areaWidth
                        cropRight <= borderWidth -> cropRight = borderWidth
                    }
                    topStartRect.set(
                        cropLeft, cropTop, cropLeft + areaWidth, cropTop + areaWidth
                    )
                    // Centre handles stay horizontally centred on the view and only follow the top
                    // or bottom edge.
                    topCenterRect.set(
                        measuredWidth / 2 - areaWidth / 2f, cropTop,
                        measuredWidth / 2 + areaWidth / 2f, cropTop + areaWidth
                    )
                    topEndRect.set(
                        measuredWidth - cropRight - areaWidth, cropTop,
                        measuredWidth - cropRight, cropTop + areaWidth
                    )
                    bottomStartRect.set(
                        cropLeft, measuredHeight - cropBottom - areaWidth,
                        cropLeft + areaWidth, measuredHeight - cropBottom
                    )
                    bottomCenterRect.set(
                        measuredWidth / 2 - areaWidth / 2f,
                        measuredHeight - cropBottom - areaWidth,
                        measuredWidth / 2 + areaWidth / 2f,
                        measuredHeight - cropBottom
                    )
                    bottomEndRect.set(
                        measuredWidth - cropRight - areaWidth,
                        measuredHeight - cropBottom - areaWidth,
                        measuredWidth - cropRight, measuredHeight - cropBottom
                    )
                    // Requests a redraw so onDraw paints the new mask and handles.
                    invalidate()
                }
            }
            // Ends the drag, so moves before the next press change nothing.
            MotionEvent.ACTION_UP -> {
                moveAreaIndex = -1
            }
        }
        // Consuming every event keeps the move and up events coming to this view after the press.
        return true
    }
}
