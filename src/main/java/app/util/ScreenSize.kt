package app.util

import android.app.Activity
import android.graphics.Point
import app.util8.DensityUtil

/** The screen's size (DensityUtil.getScreenSize), as the string popup places itself. */
fun screenSize(activity: Activity): Point = DensityUtil.getScreenSize(activity)
