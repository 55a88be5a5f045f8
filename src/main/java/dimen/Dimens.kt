package dimen

import android.content.Context
import app.util8.DensityUtil

/** dp to px (DensityUtil.dp2px), in the form the question-type dialog imports it. */
fun dpToPx(context: Context, dp: Float): Float = DensityUtil.dp2px(context, dp).toFloat()
