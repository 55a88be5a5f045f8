package app.util8

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.util.DisplayMetrics

/** dp to px and the screen size in px. */
object DensityUtil {
    /** The application's display metrics, once the guide layout has read them. */
    @JvmField
    var displayMetrics: DisplayMetrics? = null

    /** With a density of 2.0, 20 dp gives 40 px; halves round up. */
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    /** dp2px under the name the question view calls. */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = dp2px(context, dp)

    @JvmStatic
    fun getScreenSize(activity: Activity): Point {
        val size = Point()
        activity.windowManager.defaultDisplay.getSize(size)
        return size
    }

    @JvmStatic
    fun getScreenWidth(context: Context?): Int = (context?.resources ?: Resources.getSystem()).displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context?): Int = (context?.resources ?: Resources.getSystem()).displayMetrics.heightPixels
    /** getScreenHeight, as the photo record's question toggle calls it. */
    fun getScreenHeightPx(context: Context?): Int = getScreenHeight(context)
}
