package extensions

import android.content.Context
import com.callalio.common.base.BaseActivity

/** app.playback.getBaseActivity under the name the paper list imports it by. */
fun getBaseActivity(context: Context): BaseActivity? = app.playback.getBaseActivity(context)
