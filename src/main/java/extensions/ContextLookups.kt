package extensions

import android.content.Context
import com.callalio.common.base.BaseActivity

/** app.playback's Context.getBaseActivity and getPixelSize under the names the paper cover view imports them by. */
fun Context.getBaseActivity(): BaseActivity? = app.playback.getBaseActivity(this)

fun getPixelSize(id: Int): Float = app.playback.getPixelSize(id)
