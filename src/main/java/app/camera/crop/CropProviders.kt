/*
 * Each class here is a no-argument function that makes one value: the screen size in px, a dp size
 * turned into px, a paint, or the square of a drag handle. The rect makers read the view's crop
 * fields, areaWidth and measured size each time they are invoked, so they reflect the view's state
 * at that moment. Measured size is zero before the view is measured. cropRight and cropBottom are
 * insets, subtracted from the measured width and height.
 */
package app.camera.crop

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import app.playback.dpToPx
import com.callalio.paper.ui.widget.CameraCropShadowView

// Initial values of CameraCropShadowView's lazy fields: sizes, paints and the six handle rects,
// built from the crop edges the same way onTouchEvent rebuilds them.

class ScreenWidthProvider(private val context: Context) : () -> Float {
    override fun invoke() = context.resources.displayMetrics.widthPixels.toFloat()
}

class ScreenHeightProvider(private val context: Context) : () -> Float {
    override fun invoke() = context.resources.displayMetrics.heightPixels.toFloat()
}

/** Width of the dark side strips. */
class CropDp15Provider(private val context: Context) : () -> Float {
    override fun invoke() = context.dpToPx(15f)
}

/** Side of a square drag handle. */
class CropDp18Provider(private val context: Context) : () -> Float {
    override fun invoke() = context.dpToPx(18f)
}

/** Semi-transparent dim outside the crop window. */
object BgPaintFactory : () -> Paint {
    override fun invoke() = Paint().apply { color = Color.parseColor("#99000000"); isAntiAlias = true }
}

/** Solid black side strips. */
object BlackFillPaintFactory : () -> Paint {
    override fun invoke() = Paint().apply { color = Color.BLACK; style = Paint.Style.FILL }
}

class CropTopLeftRectProvider(private val v: CameraCropShadowView) : () -> RectF {
    /**
     * Top-left handle: a square of side areaWidth at the crop window's corner; cropLeft 45,
     * cropTop 100 and areaWidth 54 give (45, 100) to (99, 154).
     */
    override fun invoke() = RectF(v.cropLeft, v.cropTop, v.cropLeft + v.areaWidth, v.cropTop + v.areaWidth)
}

class CropCenterRectProvider(private val v: CameraCropShadowView) : () -> RectF {
    /**
     * measuredWidth / 2 is integer division, so an odd width rounds down; width 1080 and areaWidth
     * 54 span x 513 to 567.
     */
    override fun invoke() = RectF(
        v.measuredWidth / 2 - v.areaWidth / 2f, v.cropTop, v.measuredWidth / 2 + v.areaWidth / 2f, v.cropTop + v.areaWidth
    )
}

class CropTopRightRectProvider(private val v: CameraCropShadowView) : () -> RectF {
    /**
     * The right edge sits cropRight in from the view's right, so width 1080 and cropRight 45 give
     * x 981 to 1035 for areaWidth 54.
     */
    override fun invoke() = RectF(
        v.measuredWidth - v.cropRight - v.areaWidth, v.cropTop, v.measuredWidth - v.cropRight, v.cropTop + v.areaWidth
    )
}

class CropBottomRectProvider(private val v: CameraCropShadowView) : () -> RectF {
    override fun invoke() = RectF(
        v.cropLeft, v.measuredHeight - v.cropBottom - v.areaWidth, v.cropLeft + v.areaWidth, v.measuredHeight - v.cropBottom
    )
}

class CropBottomCenterRectProvider(private val v: CameraCropShadowView) : () -> RectF {
    override fun invoke() = RectF(
        v.measuredWidth / 2 - v.areaWidth / 2f, v.measuredHeight - v.cropBottom - v.areaWidth,
        v.measuredWidth / 2 + v.areaWidth / 2f, v.measuredHeight - v.cropBottom
    )
}

class CropBottomRightRectProvider(private val v: CameraCropShadowView) : () -> RectF {
    /**
     * Both edges are insets here, so the square ends at (measuredWidth - cropRight, measuredHeight
     * - cropBottom).
     */
    override fun invoke() = RectF(
        v.measuredWidth - v.cropRight - v.areaWidth, v.measuredHeight - v.cropBottom - v.areaWidth,
        v.measuredWidth - v.cropRight, v.measuredHeight - v.cropBottom
    )
}
