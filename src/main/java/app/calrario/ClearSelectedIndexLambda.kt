package app.calrario

import app.text.MutableIntState

class ClearSelectedIndexLambda(
    private val showDialog: MutableIntState<Boolean>,
    private val selectedIndex: MutableIntState<Int>
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        showDialog.value = false
        // -1 means none. Any current selection is cleared; otherwise position becomes selected.
        selectedIndex.value = if (selectedIndex.value > -1 || selectedIndex.value == position) -1 else position
    }
}
