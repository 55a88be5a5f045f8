/*
 * Replaces a span of text with a rounded badge. getSize reserves the text's width plus both
 * paddings, and draw fills that room, then writes the text.
 */
package app.util8

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

/** Draws its text on a rounded badge of [bgColor] in [textColor], with 4px padding each side. */
class RoundBackgroundSpan(private val bgColor: Int, private val textColor: Int) : ReplacementSpan() {
    private val padding = 4f

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        (paint.measureText(text, start, end) + padding * 2).toInt()

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val color = paint.color
        paint.color = bgColor
        val width = paint.measureText(text, start, end) + padding * 2
        // The radius is half the line height, so a 40px line gets 20px pill-shaped ends.
        val radius = (bottom - top) / 2f
        canvas.drawRoundRect(RectF(x, top.toFloat(), x + width, bottom.toFloat()), radius, radius, paint)
        paint.color = textColor
        canvas.drawText(text ?: "", start, end, x + padding, y.toFloat(), paint)
        // Restores the paint's colour, since the same paint draws the surrounding text.
        paint.color = color
    }
}
