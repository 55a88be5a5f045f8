package observer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import com.callalio.common.ui.ComposeLifecycleObserver

/** An observer of the hosting screen's lifecycle for as long as the caller is shown; the caller sets its scopes. */
@Composable
fun rememberComposeLifecycleObserver(): ComposeLifecycleObserver {
    val observer = remember { ComposeLifecycleObserver() }
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    DisposableEffect(lifecycle) {
        lifecycle.addObserver(observer)
        onDispose { lifecycle.removeObserver(observer) }
    }
    return observer
}
