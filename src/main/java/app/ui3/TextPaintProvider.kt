/*
 * Builds a new anti-aliased fill Paint for centered text, using the circle view's text color and
 * size, each time it is invoked.
 */
package app.ui3

import android.graphics.Paint

import com.callalio.common.view.CircleView

class TextPaintProvider(private val circleView: CircleView):() -> Paint? {
    override fun invoke(): Paint {
        return Paint().apply {
            color = circleView.textColor
            textSize = circleView.textSize.toFloat()
            style = Paint.Style.FILL
            textAlign = Paint.Align.CENTER
            isAntiAlias = true
        }
    }
}
