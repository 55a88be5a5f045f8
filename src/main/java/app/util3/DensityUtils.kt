package app.util3

import android.content.Context
import app.util8.DensityUtil

/** app.util8.DensityUtil's dp conversion, under the name and dp type the paper picker's tab line uses. */
object DensityUtils {
    @JvmStatic
    fun dip2px(context: Context, dp: Double): Int = DensityUtil.dp2px(context, dp.toFloat())
}
