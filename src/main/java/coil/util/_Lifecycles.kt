package coil.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

internal suspend inline fun Lifecycle.awaitStarted() {

    // Fast path: If the lifecycle is already started, return immediately.
    if (currentState >= Lifecycle.State.STARTED) {
        return
    }

    // Slow path: Suspend until the lifecycle has started.
    var observer: LifecycleObserver? = null
    try {
        suspendCancellableCoroutine<Unit> { continuation ->
            val startObserver = object : DefaultLifecycleObserver {
                override fun onStart(owner: LifecycleOwner) {
                    continuation.resume(Unit)
                }
            }
            // Kept outside the block so the finally clause can remove it. It is only set once the
            // coroutine has suspended.
            observer = startObserver
            // Adding an observer replays the events up to the current state, so a start that
            // happens after the check still resumes.
            addObserver(startObserver)
        }
    } finally {
        // Remove the observer whether the coroutine resumed or was cancelled.
        observer?.let(::removeObserver)
    }
}
