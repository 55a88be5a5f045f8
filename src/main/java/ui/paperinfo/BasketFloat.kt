package ui.paperinfo

import android.content.Context
import com.callalio.common.base.BaseActivity

/** The basket's float over the page (the activity's float view), as the spec-table paper page shows it. */
internal fun BaseActivity.showBasketFloat(
    context: Context, count: Int, offsetX: Int, offsetY: Int, marginLeft: Int, marginTop: Int,
    marginRight: Int, marginBottom: Int, callback: () -> Unit
) = showFloatView(context, count, offsetX, offsetY, marginLeft, marginTop, marginRight, marginBottom, callback)
