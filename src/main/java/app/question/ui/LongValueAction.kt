package app.question.ui

import androidx.compose.ui.geometry.Offset

/**
 * No-op callback; the Offset argument is ignored.
 */
object LongValueAction : (Offset) -> Unit {
    override fun invoke(it: Offset) {
    }
}
