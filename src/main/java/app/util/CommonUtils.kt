/*
 * Groups independent Android helpers: color lightness and alpha blending, percentage rounding, dp
 * conversion, network and theme lookups, toolbar title search, blank checks, fatal-error
 * rethrowing and sampling an animation at a millisecond time. The only shared state is a
 * per-thread scratch array borrowed from ColorMath.
 */
package app.util

import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.VectorizedAnimationSpec as AnimationSpec
import app.ui2.ThemeAttrs
import app.graphics.ColorMath
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

object CommonUtils {
    fun isColorLight(color: Int): Boolean {
        // Converts the color to CIE XYZ and compares its luminance (Y) with the midpoint
        if (color != Color.TRANSPARENT) {
            // Reuses one three-element array per thread so repeated calls avoid allocation; the
            // first call on each thread creates and stores it.
            val local: ThreadLocal<DoubleArray> = ColorMath.tempArray
            var outXyz: DoubleArray? = local.get()
            if (outXyz == null) {
                outXyz = DoubleArray(3)
                local.set(outXyz)
            }
            val red = Color.red(color)
            val green = Color.green(color)
            val blue = Color.blue(color)
            if (outXyz.size != 3) {
                throw IllegalArgumentException("outXyz must have a length of 3.")
            }
            val sr = red / 255.0
            // Each channel is linearised from sRGB: values under 0.04045 scale linearly, the rest
            // follow the 2.4 power curve, so 128 gives 0.502 and then about 0.216.
            val r = if (sr < 0.04045) sr / 12.92 else Math.pow((sr + 0.055) / 1.055, 2.4)
            val sg = green / 255.0
            val g = if (sg < 0.04045) sg / 12.92 else Math.pow((sg + 0.055) / 1.055, 2.4)
            val sb = blue / 255.0
            val b = if (sb < 0.04045) sb / 12.92 else Math.pow((sb + 0.055) / 1.055, 2.4)
            outXyz[0] = (0.1805 * b + (0.3576 * g + 0.4124 * r)) * 100.0
            outXyz[1] = (0.0722 * b + (0.7152 * g + 0.2126 * r)) * 100.0
            outXyz[2] = (b * 0.9505 + (g * 0.1192 + r * 0.0193)) * 100.0
            // Y above 50 counts as light, so mid grey 128 (Y about 21.6) is dark and white (Y 100)
            // is light.
            if (outXyz[1] / 100.0 > 0.5) {
                return true
            }
        }
        return false
    }

    fun calculatePercentage(currentPosition: Float, totalDuration: Float): Float {
        val percentage = currentPosition / totalDuration * 100
        // Formats with ROOT symbols so the decimal separator is always '.' and toFloat can parse
        // it back, rounding half-even to four places; for example, 1 of 3 gives 33.3333.
        return DecimalFormat("0.0000", DecimalFormatSymbols(Locale.ROOT)).format(percentage).toFloat()
    }

    /**
     * 将dp转成px值
     *
     * @param context 上下文
     * @param dp      dp值
     * @return 返回px值
     */
    fun dpToPx(context: Context, dp: Float): Int {
        val r = context.resources
        // The result of toInt truncates: 1.5 dp at density 1.5 gives 2.25 px, which becomes 2.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            r.displayMetrics
        ).toInt()
    }

    /**
     * 获取激活的网络信息
     *
     * @param context
     */
    @JvmStatic
    fun getActiveNetworkInfo2(context: Context): NetworkInfo? {
        val connectivityManager = context
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Returns null when the platform reports no active network.
        return connectivityManager.activeNetworkInfo
    }

    fun getThemeAttrValue(context: Context, attr: Int, defValue: Int): Int {
        // Falls back to defValue when ThemeAttrs.resolve gives null; otherwise returns the
        // TypedValue's raw data field with no type check.
        val tv = ThemeAttrs.resolve(context, attr) ?: return defValue
        return tv.data
    }

    fun findTitleTextView(
        toolbar: Toolbar,
        title: CharSequence
    ): TextView? {
        // Checks only direct children; the first TextView whose text matches title by content
        // wins, so a Spanned and a String with the same characters match.
        val childCount = toolbar.childCount
        for (i in 0 until childCount) {
            val child = toolbar.getChildAt(i)
            if (child is TextView) {
                if (TextUtils.equals(child.text, title)) {
                    return child
                }
            }
        }
        return null
    }

    fun getViewThemeAttrValue(view: View, attr: Int): Int {
        // Has no default value: it hands the view's canonical class name to
        // ThemeAttrs.resolveOrThrow along with the attribute.
        return ThemeAttrs.resolveOrThrow(
            view.context,
            attr,
            view.javaClass.canonicalName
        )
    }

    /**
     * Returns true if the string is null, 0-length or contains only whitespace.
     *
     * @param str the string to be examined
     * @return true if str is null, zero length or only whitespace
     */
    @JvmStatic
    fun isBlank(str: CharSequence?): Boolean {
        // A null string counts as length zero and returns true before the loop, so the !! below
        // runs only on non-null input.
        val len: Int = str?.length ?: 0
        if (len == 0) {
            return true
        }
        for (i in 0 until len) {
            if (!Character.isWhitespace(str!![i])) {
                return false
            }
        }
        return true
    }

    fun multiplyAlpha(fg: Int, bg: Int, alphaMultiplier: Float): Int {
        // Scales and rounds the background's alpha (alpha 200 times 0.5 gives 100), then passes
        // the adjusted bg first and fg second to ColorMath.compositeColors.
        return ColorMath.compositeColors(
            ColorMath.setAlphaComponent(
                bg, Math.round(Color.alpha(bg) * alphaMultiplier)
            ), fg
        )
    }

    @JvmStatic
    fun rethrowFatal(t: Throwable) {
        // Only VirtualMachineError, ThreadDeath and LinkageError are rethrown. Any other throwable
        // returns normally, so a broad catch can handle the rest while these propagate.
        if (t is VirtualMachineError) {
            throw t
        }
        if (t is ThreadDeath) {
            throw t
        }
        if (t is LinkageError) {
            throw t
        }
    }

    fun getValueAtMillis(
        animationSpec: AnimationSpec<AnimationVector>,
        playTimeMillis: Long,
        start: AnimationVector,
        end: AnimationVector,
        startVelocity: AnimationVector
    ): AnimationVector {
        // Converts milliseconds to nanoseconds before sampling; for example, 250 ms becomes
        // 250,000,000 ns.
        return animationSpec.getValueFromNanos(
            playTimeMillis * 1000000L,
            start,
            end,
            startVelocity
        )
    }

}
