package ui.paperinfo

import androidx.compose.runtime.MutableState

/**
 * Writes [number] as text to [value].
 */
class IntToStringSetter(
    private val value: MutableState<String>,
    private val number: Int
) : () -> Unit {
    override fun invoke() {
        // Replaces any previous text; Compose readers of value recompose after this write.
        value.value = number.toString()
    }
}
