/*
 * Builds a new anti-aliased stroke Paint from the circle view's background color and stroke width
 * each time it is invoked.
 */
package app.ui3

import android.graphics.Paint

import com.callalio.common.view.CircleView

class BackgroundStrokePaintProvider(private val circleView: CircleView):() -> Paint? {
    override fun invoke(): Paint {
        return Paint().apply {
            color = circleView.bgColor
            style = Paint.Style.STROKE
            isAntiAlias = true
            strokeWidth = circleView.strokeWidth
        }
    }
}
