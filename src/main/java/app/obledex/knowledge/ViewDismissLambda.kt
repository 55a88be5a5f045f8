/*
 * Bundles hiding the software keyboard and clearing focus into one no-argument callback. When the
 * keyboard controller is null, only the focus is cleared.
 */
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
package app.obledex.knowledge

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

class ViewDismissLambda(
    private val knowRelatedMalfunction: SoftwareKeyboardController?,
    private val strengthJudgment: FocusManager
) : () -> Unit {
    override fun invoke() {
        knowRelatedMalfunction?.hide()
        strengthJudgment.clearFocus()
    }
}
