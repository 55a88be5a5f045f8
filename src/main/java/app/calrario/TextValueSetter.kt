/*
 * A callback that writes each string it receives into the held MutableState, which updates
 * everything that reads that state.
 */
package app.calrario

import androidx.compose.runtime.MutableState

class TextValueSetter(
    private val text: MutableState<String>
) : (String) -> Unit {

    override fun invoke(newText: String) {
        text.value = newText
    }
}
