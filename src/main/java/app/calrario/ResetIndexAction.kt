package app.calrario

import app.text.MutableIntState

class ResetIndexAction(
    private val selectedIndex: MutableIntState<Int>
) : () -> Unit {
    /**
     * -1 marks that no item is selected.
     */
    override fun invoke() {
        selectedIndex.value = -1
    }
}
