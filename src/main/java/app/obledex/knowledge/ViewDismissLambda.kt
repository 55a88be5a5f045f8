@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
package app.obledex.knowledge

import OoooOOo.oO0OOo0o
import androidx.compose.ui.platform.o00Oo00_2

/**
 * The first call is skipped when the nullable holder is null. The second call always runs.
 */
class ViewDismissLambda(
    private val knowRelatedMalfunction: o00Oo00_2?,
    private val strengthJudgment: oO0OOo0o
) : () -> Unit {
    override fun invoke() {
        knowRelatedMalfunction?.hide()
        strengthJudgment.clearFocus()
    }
}
