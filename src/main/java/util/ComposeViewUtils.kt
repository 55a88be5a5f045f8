package util

import android.content.Context
import android.content.ContextWrapper
import androidx.compose.ui.Modifier
import com.callalio.common.base.BaseActivity
import app.ui.ext.noRippleClickable as appNoRippleClickable

/** A click without the ripple (the app's own modifier). */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = appNoRippleClickable(onClick)

/** The BaseActivity a Compose context belongs to, unwrapping context wrappers; null if none. */
fun getBaseActivity(context: Context): BaseActivity? = when (context) {
    is BaseActivity -> context
    is ContextWrapper -> getBaseActivity(context.baseContext)
    else -> null
}
