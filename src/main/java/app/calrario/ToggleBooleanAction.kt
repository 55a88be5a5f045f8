package app.calrario

import app.text.MutableIntState

class ToggleBooleanAction(
    private val flag: MutableIntState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Each call flips the flag, so two calls restore the original value.
        flag.value = !flag.value
    }
}
