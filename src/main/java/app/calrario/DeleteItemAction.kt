package app.calrario

import app.text.MutableIntState

class DeleteItemAction(
    private val viewModel: CalraRioViewModel,
    private val selectedIndex: MutableIntState<Int>
) : (String, String) -> Unit {
    override fun invoke(type: String, id: String) {
        // Passes null as the name, where the rename path passes one.
        viewModel.selectFilter(type, id, null)
        selectedIndex.value = -1
    }
}
