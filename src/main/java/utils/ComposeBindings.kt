package utils

import android.app.Application
import android.content.Context
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import app.playback.noRippleClick
import toast.ToastUtil2

/** Lets the toasts of a page show through [context]'s application when none was set at start. */
fun bindContext(context: Context) {
    if (ToastUtil2.application == null) {
        ToastUtil2.application = context.applicationContext as Application
    }
}

/** Runs [onTap] on a tap, without a click's indication. */
fun Modifier.onTap(onTap: () -> Unit): Modifier = pointerInput(onTap) { detectTapGestures(onTap = { onTap() }) }

/** A click without the ripple (the app's own modifier). */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = noRippleClick(onClick)
