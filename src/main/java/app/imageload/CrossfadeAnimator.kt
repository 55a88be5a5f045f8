/*
 * Crossfades from one painter to another as a Compose painter. Each onDraw compares elapsed uptime
 * with a duration and splits the alpha given to applyAlpha between the outgoing source and the
 * incoming target. Both are scaled by the easing and centered in the bounds. Once the elapsed
 * fraction reaches 1, the source is dropped and later draws paint only the target. The filter from
 * applyColorFilter is passed to every inner draw.
 */
package app.imageload

import android.os.SystemClock
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import app.compose.layout.SizeEasing
import app.compose.layout.times
import app.compose.support.createMutableState
import kotlin.math.max

class CrossfadeAnimator(
    private var source: Painter?,
    private val target: Painter?,
    private val easing: SizeEasing,
    private val stayBelow: Boolean,
) : Painter() {
    /**
     * At 0 the elapsed fraction is taken as 1, so the very first draw already completes the fade.
     */
    private val durationMillis = 0
    private val preferExact = false
    private var iteration by createMutableState(0)
    /**
     * -1 marks that no frame has been drawn yet, so the first onDraw stamps its own time as the
     * start.
     */
    private var startTime = -1L
    private var fraction by createMutableState(1f)
    private var finished = false
    private var colorFilter by createMutableState<ColorFilter?>(null)

    override fun DrawScope.onDraw() {
        if (finished) {
            draw(target, fraction)
            return
        }

        // Calculate how far we are through the animation.
        val now = SystemClock.uptimeMillis()
        if (startTime == -1L) {
            startTime = now
        }
        // Example: with a 400 ms duration and 100 ms elapsed this gives 0.25, so with stayBelow
        // and alpha 1 the target gets 0.25 and the source 0.75, while without stayBelow the source
        // stays at 1.
        val rawFraction = if (durationMillis > 0) (now - startTime).toFloat() / durationMillis else 1f
        val linearFraction = rawFraction.coerceIn(0f, 1f)

        // The current opacity of the target that's fading in.
        val targetAlpha = linearFraction * fraction

        // The current opacity of the source that's fading out.
        val sourceAlpha = if (stayBelow) fraction - targetAlpha else fraction

        // Draw the results.
        finished = rawFraction >= 1f
        draw(source, sourceAlpha)
        draw(target, targetAlpha)

        // Clear the source once the crossfade has finished.
        if (finished) {
            // Releasing the source means later draws and getIntrinsicSize see only the target.
            source = null
        } else {
            iteration++
        }
    }

    private fun DrawScope.draw(
        painter: Painter?,
        alpha: Float,
    ) {
        if (painter == null || alpha <= 0f) return
        val dstSize = size
        val painterSize = painter.intrinsicSize
        var drawSize = dstSize
        // Easing applies only when both sizes are known and non-empty; otherwise the painter is
        // drawn at the full bounds size.
        if (painterSize.isSpecified && !painterSize.isEmpty() && dstSize.isSpecified && !dstSize.isEmpty()) {
            drawSize = painterSize.times(easing.transform(painterSize, dstSize))
        }

        // Center the painter within the drawing bounds.
        if (dstSize.isSpecified && !dstSize.isEmpty()) {
            val dx = (dstSize.width - drawSize.width) / 2
            val dy = (dstSize.height - drawSize.height) / 2
            // Insetting by half the leftover space centers the painter, e.g. bounds 200x100 with a
            // 100x100 draw size give dx 50 and dy 0; the negative inset after drawing restores the
            // transform for the next painter.
            drawContext.transform.inset(dx, dy, dx, dy)
            with(painter) { draw(drawSize, alpha, colorFilter) }
            drawContext.transform.inset(-dx, -dy, -dx, -dy)
        } else {
            with(painter) { draw(drawSize, alpha, colorFilter) }
        }
    }

    override fun applyAlpha(alpha: Float): Boolean {
        fraction = alpha
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        this.colorFilter = colorFilter
        return true
    }

    override fun getIntrinsicSize(): Size {
        val srcSize = source?.intrinsicSize ?: Size.Zero
        val dstSize = target?.intrinsicSize ?: Size.Zero
        // A null painter counts as Size.Zero, which is specified, so source 100x50 and target
        // 80x120 yield 100x120.
        if (srcSize.isSpecified && dstSize.isSpecified) {
            return Size(
                width = max(srcSize.width, dstSize.width),
                height = max(srcSize.height, dstSize.height),
            )
        }
        // With preferExact false, any unspecified size makes the whole result unspecified.
        if (preferExact) {
            return when {
                srcSize.isSpecified -> srcSize
                dstSize.isSpecified -> dstSize
                else -> Size.Unspecified
            }
        }
        return Size.Unspecified
    }
}
