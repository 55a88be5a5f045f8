package app.graphics

import androidx.core.graphics.ColorUtils

/** Colour helpers: ColorUtils' blending plus a per-thread scratch array for XYZ conversion. */
object ColorMath {
    @JvmField
    val tempArray = ThreadLocal<DoubleArray>()

    @JvmStatic
    fun compositeColors(foreground: Int, background: Int): Int = ColorUtils.compositeColors(foreground, background)

    @JvmStatic
    fun setAlphaComponent(color: Int, alpha: Int): Int = ColorUtils.setAlphaComponent(color, alpha)
}
