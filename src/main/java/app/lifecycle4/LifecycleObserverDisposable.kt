/*
 * Removes the observer from the owner's lifecycle when the surrounding disposable effect leaves
 * composition.
 */
package app.lifecycle4

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner
import com.callalio.common.ui.ComposeLifecycleObserver

class LifecycleObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: ComposeLifecycleObserver
) : DisposableEffectResult {

    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(this.observer)
    }
}
