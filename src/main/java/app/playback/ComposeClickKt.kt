package app.playback

import app.ext.click as appClick
import android.os.SystemClock
import androidx.compose.foundation.clickable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

// Ignores further clicks for 1.5 s after one is handled, as View.throttleClick does.
fun Modifier.throttleClick(onClick: () -> Unit): Modifier = composed {
    val last = remember { longArrayOf(0L) }
    clickable {
        val now = SystemClock.elapsedRealtime()
        if (last[0] == 0L || now - last[0] >= 1500) {
            last[0] = now
            onClick()
        }
    }
}

/** A click as the spec table's difficulty badge names it: the app's click. */
fun Modifier.click(onClick: () -> Unit): Modifier = appClick(onClick)
