@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
package app.obledex.knowledge

import Oooo000.o000O00_2
import androidx.compose.ui.platform.o00Oo00_2

/**
 * When disposable is null, disposing the effect does nothing.
 */
internal class DisposeEffectBlock(private val disposable: o00Oo00_2?) :
    (o000O00_2) -> Unit {
    override fun invoke(disposableEffectScope: o000O00_2) {
        disposable?.hide()
    }
}
