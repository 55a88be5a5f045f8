package app.calrario

import app.text.MutableIntState

class ResetIndexAndFlagAction(
    private val selectedIndex: MutableIntState<Int>,
    private val flag: MutableIntState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Clears the selection to -1 and lowers the flag in one call.
        selectedIndex.value = -1
        flag.value = false
    }
}
