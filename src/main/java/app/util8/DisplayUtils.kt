package app.util8

import android.app.Activity
import android.graphics.Point

/** The screen size under the name the main screen's guide takes it by (DensityUtil's). */
object DisplayUtils {
    @JvmStatic
    fun getScreenSize(activity: Activity?): Point = DensityUtil.getScreenSize(activity!!)
}
