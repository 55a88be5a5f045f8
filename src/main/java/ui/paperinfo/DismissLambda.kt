/*
 * Keyboard action callback that hides the soft keyboard when invoked; with a null controller it
 * does nothing.
 */
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package ui.paperinfo

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class DismissLambda(
    private val keyboardController: SoftwareKeyboardController?
) : Function1<KeyboardActionScope, Unit> {
    override operator fun invoke(it: KeyboardActionScope) {
        keyboardController?.hide()
    }
}
