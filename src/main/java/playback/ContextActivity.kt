package playback

import android.content.Context
import app.playback.getBaseActivity
import com.callalio.common.base.BaseActivity

/** The screen a context belongs to (app.playback's getBaseActivity), as the answer info reads it. */
val Context.baseActivity: BaseActivity? get() = getBaseActivity()
