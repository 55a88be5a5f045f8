/*
 * Creates a new anti-aliased fill Paint in the circle view's current color each time it is
 * invoked.
 */
package app.ui3

import android.graphics.Paint

import com.callalio.common.view.CircleView

class CircleFillPaintProvider(private val circleView:CircleView):() -> Paint? {
    override fun invoke(): Paint {
        return Paint().apply {
            color = circleView.color
            style = Paint.Style.FILL
            isAntiAlias = true
        }
    }
}
