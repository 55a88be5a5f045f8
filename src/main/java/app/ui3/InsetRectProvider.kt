/*
 * Builds a square RectF of the circle's size inset by half the stroke width, so a centered stroke
 * stays inside the bounds.
 */
package app.ui3

import android.graphics.RectF

import com.callalio.common.view.CircleView

class InsetRectProvider(private val circleView: CircleView):() -> RectF? {
    override fun invoke(): RectF {
        val halfStroke = circleView.strokeWidth / 2
        return RectF(halfStroke, halfStroke, circleView.size - halfStroke, circleView.size - halfStroke)
    }
}
