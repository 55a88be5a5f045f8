/*
 * Hides the software keyboard when run as a DisposableEffect block; with a null controller it does
 * nothing.
 */
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
package app.obledex.knowledge

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class DisposeEffectBlock(private val disposable: SoftwareKeyboardController?) :
    (DisposableEffectScope) -> Unit {
    override fun invoke(disposableEffectScope: DisposableEffectScope) {
        disposable?.hide()
    }
}
