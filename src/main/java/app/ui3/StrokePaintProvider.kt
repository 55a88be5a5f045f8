/*
 * Builds a new anti-aliased stroke Paint in the circle view's main color and stroke width each
 * time it is invoked.
 */
package app.ui3

import android.graphics.Paint

import com.callalio.common.view.CircleView

class StrokePaintProvider(private val circleView: CircleView):() -> Paint? {
    override fun invoke(): Paint {
        return Paint().apply {
            color = circleView.color
            style = Paint.Style.STROKE
            isAntiAlias = true
            strokeWidth = circleView.strokeWidth
        }
    }
}
