/*
 * Draws a bitmap image span positioned vertically within its line. ALIGN_CENTER is passed at
 * construction, so by default the image is centered between the line's top and bottom.
 */
package app.ui3

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan

import java.lang.ref.WeakReference

class VerticalImageSpan(context: Context?, drawable: Bitmap?) : ImageSpan(context,drawable,DynamicDrawableSpan.ALIGN_CENTER) {
    
    private var drawableRef:WeakReference<Drawable>? =null

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        // Holds the drawable only weakly; once it has been collected, the drawable is fetched
        // again and re-cached.
        val d = drawableRef?.get()?:drawable.apply {
            drawableRef = WeakReference(this)
        }
        canvas.save() //一定要保存
        if (d != null) {
            // The default case puts the image's bottom at the line's bottom, and baseline
            // alignment lifts it by the font descent.
            var transY = bottom - d.bounds.bottom
            if (mVerticalAlignment == ALIGN_BASELINE) {
                transY -= paint.fontMetricsInt.descent
            } else if (mVerticalAlignment == ALIGN_CENTER) {
                // Example: top 10, bottom 50 and image height 20 give 40 / 2 + 10 - 10 = 20.
                transY = (bottom - top) / 2 + top - d.bounds.height() / 2
            }
            canvas.translate(x, transY.toFloat())
            d.draw(canvas)
        }
        canvas.restore()
    }
}
