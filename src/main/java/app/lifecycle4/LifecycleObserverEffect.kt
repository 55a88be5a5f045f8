/*
 * Used as a DisposableEffect body, it adds the observer to the owner's lifecycle and returns a
 * disposable that removes that same observer.
 */
package app.lifecycle4

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.LifecycleOwner
import com.callalio.common.ui.ComposeLifecycleObserver

class LifecycleObserverEffect(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: ComposeLifecycleObserver
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // The observer is added first, so the disposable returned below always removes one that
        // was added.
        lifecycleOwner.lifecycle.addObserver(this.observer)
        return LifecycleObserverDisposable(lifecycleOwner, observer)
    }
}
