/*
 * rememberScreenCallback keeps one ScreenCallback for the composition and runs its callback only
 * on a resume that follows a pause, so the first resume when the page opens does not fire it. The
 * lifecycle observer is bound to the current owner and removed when the composition leaves or the
 * owner changes.
 */
package app.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/** What a page runs when its screen comes back (resumes after another screen): [callback]. */
class ScreenCallback {
    var callback: (() -> Unit)? = null
}

@Composable
fun rememberScreenCallback(): ScreenCallback {
    val screen = remember { ScreenCallback() }
    val owner = LocalLifecycleOwner.current
    DisposableEffect(owner) {
        // This flag is local to each effect run, so a new lifecycle owner starts unpaused.
        var paused = false
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_PAUSE) paused = true
            if (event == Lifecycle.Event.ON_RESUME && paused) screen.callback?.invoke()
        }
        owner.lifecycle.addObserver(observer)
        onDispose { owner.lifecycle.removeObserver(observer) }
    }
    return screen
}
